/*
 * Checks AwsUploadMultiTools, which uploads a list of MediaUploadEntity items one after another
 * into one folder and writes each resulting URL back into its item. It goes through the shared
 * AwsCosTools singleton, so ready runs init and createCosService before each test. keys reads the
 * object keys StandIn has recorded, which lets the tests prove that a file was never sent, not
 * just that no URL came back.
 */
package com.obreren.common.awscos

import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tencentcos.CosCredentialEntity
import com.ry.testing.StandIn
import com.ry.testing.UploadRecorder
import com.ry.testing.latestToastText
import com.ry.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AwsUploadMultiToolsTest {

    @Before
    fun ready() {
        StandIn.baseUrl
        AwsCosTools.getInstance().init(RuntimeEnvironment.getApplication(), "mt-media", "us-east-1")
        AwsCosTools.getInstance().createCosService(CosCredentialEntity("id", "key", "token"))
    }

    private fun file(text: String) = File.createTempFile("media", ".jpg").apply { writeText(text) }

    /**
     * Copies StandIn's uploads JSON array into a plain list of object keys.
     */
    private fun keys() = StandIn.state().getJSONArray("uploads").let { a -> List(a.length()) { a.getString(it) } }

    @Test
    fun uploadsEachItemPreferringCompressedFilesAndSkipsUploadedOnes() {
        val image = file("big image")
        val compressed = file("small image")
        val video = file("video")
        val list = listOf(
            MediaUploadEntity(imagePath = image.path, imageCompressPath = compressed.path),
            MediaUploadEntity(imageUrl = "http://done/1.jpg"),
            MediaUploadEntity(videoPath = video.path),
        )
        val recorder = UploadRecorder()
        AwsUploadMultiTools.getInstance().updateMultiIMedia("multi", list, recorder)
        waitUntil { recorder.done }
        // The short sleep lets any late upload land before keys() is read, so an absent key means
        // the file was really skipped.
        Thread.sleep(200)

        // The listener is told of success once for the whole batch, not once per item.
        assertEquals(1, recorder.successes)
        // The compressed path is uploaded in place of imagePath, so the URL carries the compressed
        // file's name.
        assertEquals(StandIn.baseUrl + "files/multi/" + compressed.name, list[0].imageUrl)
        // An item that already has an imageUrl keeps it and is not uploaded again.
        assertEquals("http://done/1.jpg", list[1].imageUrl)
        assertEquals(StandIn.baseUrl + "files/multi/" + video.name, list[2].videoUrl)
        assertFalse(keys().contains("multi/" + image.name))
    }

    @Test
    fun theFirstFailureEndsTheBatch() {
        val after = file("never sent")
        val recorder = UploadRecorder()
        AwsUploadMultiTools.getInstance().updateMultiIMedia(
            "failing",
            listOf(MediaUploadEntity(videoPath = "/no/such.mp4"), MediaUploadEntity(imagePath = after.path)),
            recorder
        )
        waitUntil { recorder.done }
        Thread.sleep(200)
        // The missing video fails at once with -1 and no success is counted. The absent key shows
        // the second item was never sent.
        assertEquals(-1, recorder.failures.single().first)
        assertEquals(0, recorder.successes)
        assertFalse(keys().contains("failing/" + after.name))
    }

    @Test
    fun cancelStopsFurtherUploadsUntilTheServiceIsCreatedAgain() {
        // Cancelling the multi tool also drops the shared AwsCosTools service, which the
        // single-upload path then reports with its toast.
        AwsUploadMultiTools.getInstance().cancelUpload()
        AwsCosTools.getInstance().uploadUserAvatar("42", file("a").path, "", UploadRecorder())
        assertEquals("未创建Cos服务", latestToastText())
    }
}
