/*
 * Drives the AwsCosTools singleton against StandIn under Robolectric, starting each test from a
 * newly built instance. An upload needs init and then createCosService with real credentials,
 * which ready performs in that order. Results reach an UploadRecorder on another thread, so upload
 * blocks until the recorder is done. One test covers each failure path, and others check the toast
 * refusals and that a cancelled upload never answers.
 */
package com.obreren.common.awscos

import com.obreren.common.tencentcos.CosCredentialEntity
import com.ry.testing.StandIn
import com.ry.testing.UploadRecorder
import com.ry.testing.latestToastText
import com.ry.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.RandomAccessFile
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AwsCosToolsTest {
    private lateinit var tools: AwsCosTools

    @Before
    fun freshTools() {
        StandIn.baseUrl
        // Clearing the static instance field makes getInstance build a new object, so a created
        // service or a cancel left by an earlier test cannot carry over.
        AwsCosTools::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        tools = AwsCosTools.getInstance()
    }

    private fun ready() {
        tools.init(RuntimeEnvironment.getApplication(), "mt-media", "us-east-1")
        tools.createCosService(CosCredentialEntity("id", "key", "token"))
    }

    private fun file(text: String) = File.createTempFile("media", ".jpg").apply { writeText(text) }

    /**
     * Starts the upload through start, then blocks until the recorder reports done, so the
     * assertions see the final callback.
     */
    private fun upload(start: (UploadRecorder) -> Unit): UploadRecorder =
        UploadRecorder().also { start(it); waitUntil { it.done } }

    @Test
    fun uploadsIntoEachDirectoryAndTheFileIsServed() {
        ready()
        val avatar = file("face")
        val recorder = upload { tools.uploadUserAvatar("42", avatar.path, "", it) }
        // The URL is baseUrl, then files/, then the object key: the avatar folder for user 42 plus
        // the temp file's own name.
        assertEquals(listOf(StandIn.baseUrl + "files/user/42/avatar/" + avatar.name), recorder.urls)
        // Fetching the URL back proves the content itself was stored, not only the key.
        assertEquals("face", URL(recorder.urls[0]).readText())

        val image = file("image")
        assertEquals(
            StandIn.baseUrl + "files/user/42/dynamic/image/" + image.name,
            upload { tools.uploadDynamicImage("42", image.path, "", it) }.urls.single()
        )
        val video = file("video")
        assertEquals(
            StandIn.baseUrl + "files/user/42/dynamic/video/" + video.name,
            upload { tools.uploadDynamicVideo("42", video.path, "", it) }.urls.single()
        )
    }

    @Test
    fun uploadReportsEachFailureToTheListener() {
        ready()
        // business code other than 200: the stand-in refuses an empty objectKey
        assertEquals(400, upload { tools.upload(file("x").path, "", null, it) }.failures.single().first)
        // empty data: an empty file is not stored
        assertEquals(-1 to "上传失败", upload { tools.upload(file("").path, "user/1", null, it) }.failures.single())
        // HTTP error: the stand-in takes no file over 8 MB
        val big = File.createTempFile("big", ".mp4").apply { writeBytes(ByteArray(9 shl 20)) }
        // 9 shl 20 is 9 × 1,048,576 = 9,437,184 bytes, just over the 8 MB limit, so the HTTP
        // status 413 is what reaches the listener.
        assertEquals(413, upload { tools.upload(big.path, "user/1", null, it) }.failures.single().first)
        // transport failure
        val failure = upload { tools.upload("/no/such/file.jpg", "user/1", null, it) }.failures.single()
        // A missing local file fails with code -1, and the exception's text becomes the message.
        assertEquals(-1, failure.first)
        assertTrue(failure.second!!.contains("FileNotFoundException"))
    }

    @Test
    fun refusesWithAToastUntilTheServiceIsCreatedAndAfterCancel() {
        val recorder = UploadRecorder()
        // Before init, even createCosService is refused, and the refusal is only a toast that no
        // listener sees.
        tools.createCosService(CosCredentialEntity())
        assertEquals("未初始化", latestToastText())

        tools.init(RuntimeEnvironment.getApplication(), "mt-media", "us-east-1")
        tools.uploadUserAvatar("42", file("a").path, "", recorder)
        assertEquals("未创建Cos服务", latestToastText())

        tools.createCosService(CosCredentialEntity("id", "key", "token"))
        // After cancelUpload the tools act as if no service had been created, so neither upload
        // reaches the recorder. The sleep gives a stray callback time to arrive before done is
        // checked.
        tools.cancelUpload()
        tools.uploadDynamicImage("42", file("b").path, "", recorder)
        tools.uploadDynamicVideo("42", file("c").path, "", recorder)
        Thread.sleep(300)
        assertFalse(recorder.done)
    }

    @Test
    fun cancelStopsAnUploadInFlightWithoutAnswering() {
        ready()
        val recorder = UploadRecorder()
        // A pipe as the file keeps the upload in flight until the test closes the pipe.
        val pipe = File.createTempFile("media", ".jpg").apply { delete() }
        // mkfifo makes a named pipe, whose reads block until data or end of input arrives, so the
        // upload stays in flight. The test needs a mkfifo command on the host.
        ProcessBuilder("mkfifo", pipe.path).start().waitFor()
        // The read-write open keeps a writer on the pipe while cancelUpload is called; closing it
        // at the end of use lets the blocked read finish.
        RandomAccessFile(pipe, "rw").use {
            tools.uploadUserAvatar("7", pipe.path, "", recorder)
            tools.cancelUpload()
            Thread.sleep(300)
        }
        Thread.sleep(300)
        // A cancelled upload must report neither success nor failure, even after its read has
        // ended.
        assertFalse(recorder.done)
    }
}
