/*
 * Checks that CompleteInfoViewModel and WebViewModel turn uploads into intents, with StandIn
 * storing the files and serving them under files/. The stored user id is set to 7 before each test
 * because the web page uploads build their keys from it. URLs are compared in full, so the tests
 * also pin the folder layout each upload path uses.
 */
package com.ry.main.ui.vm

import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.mvi.base.BaseIntent
import com.ry.main.ui.intent.CompleteInfoIntent
import com.ry.main.ui.intent.WebIntent
import com.ry.testing.Recorded
import com.ry.testing.StandIn
import com.ry.testing.latestToastText
import com.ry.testing.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadViewModelsTest {
    private val files = StandIn.baseUrl + "files/"

    @Before
    fun signedIn() {
        MMKVUser.userId = "7"
    }

    private fun file() = File.createTempFile("media", ".jpg").apply { writeText("pixels") }

    @Test
    fun completeInfoUploadsTheAvatar() {
        val viewModel = CompleteInfoViewModel()
        val recorded = Recorded<CompleteInfoIntent>(viewModel)
        val avatar = file()
        viewModel.uploadAvatar("7", avatar.path, "")
        val uploaded = recorded.awaitIntent<CompleteInfoIntent.AvatarUploaded>()
        // The intent carries both the user id and the URL under user/7/avatar, and dismissing the
        // loading popup is the last base intent.
        assertEquals(CompleteInfoIntent.AvatarUploaded("7", files + "user/7/avatar/" + avatar.name), uploaded)
        assertEquals(BaseIntent.DismissLoadingDialog, recorded.baseIntents.last())
    }

    @Test
    fun webPageSingleUploadAnswersTheJsMethodByUseType() {
        val viewModel = WebViewModel()
        val recorded = Recorded<WebIntent>(viewModel)
        val video = file()
        // For video_show the use type comes before the user id (user/video_show/7), while album
        // comes after it (user/7/album). Width and height go into the JS argument unchanged.
        viewModel.uploadSingleMedia("video_show", video.path, 640, 480, "onVideo")
        val call = recorded.awaitIntent<WebIntent.CallJSMethod>()
        assertEquals("onVideo", call.methodName)
        val argument = JSONObject(call.argument)
        assertEquals(files + "user/video_show/7/" + video.name, argument.getString("url"))
        assertEquals(640, argument.getInt("width"))
        assertEquals(480, argument.getInt("height"))

        val photo = file()
        viewModel.uploadSingleMedia("album", photo.path, 1, 1, "onPhoto")
        // The second call is awaited by counting intents, and its URL is read from the second
        // entry.
        waitUntil { recorded.intents.size == 2 }
        assertEquals(files + "user/7/album/" + photo.name, JSONObject((recorded.intents[1] as WebIntent.CallJSMethod).argument).getString("url"))
    }

    @Test
    fun webPageMultipleUploadAnswersTheListOfUrls() {
        val viewModel = WebViewModel()
        val recorded = Recorded<WebIntent>(viewModel)
        val (image, video) = file() to file()
        viewModel.uploadMultiMedia("album", listOf(MediaUploadEntity(imagePath = image.path), MediaUploadEntity(videoPath = video.path)), "onMedia")
        val call = recorded.awaitIntent<WebIntent.CallJSMethod>()
        assertEquals("onMedia", call.methodName)
        // Multiple uploads use yet another layout, 7/album with no user/ prefix, and the argument
        // is a JSON array of the URLs in input order.
        assertEquals(JSONArray(listOf(files + "7/album/" + image.name, files + "7/album/" + video.name)).toString(), call.argument)
    }

    @Test
    fun aFailedUploadReachesThePageAsAFailure() {
        val viewModel = WebViewModel()
        val recorded = Recorded<WebIntent>(viewModel)
        viewModel.uploadSingleMedia("album", "/no/such.jpg", 1, 1, "onPhoto")
        waitUntil { recorded.baseIntents.lastOrNull() == BaseIntent.DismissLoadingDialog }
        // A failed single upload ends with the loading popup dismissed and a toast carrying the
        // exception's text.
        assertTrue(latestToastText()!!.contains("FileNotFoundException"))
        viewModel.uploadMultiMedia("album", listOf(MediaUploadEntity(imagePath = "/no/such.jpg")), "onMedia")
        // Four base intents means both uploads have shown and dismissed their loading popup. The
        // short sleep then confirms that neither failure sent a CallJSMethod.
        waitUntil { recorded.baseIntents.size == 4 }
        Thread.sleep(100)
        assertTrue(recorded.intents.isEmpty())
    }
}
