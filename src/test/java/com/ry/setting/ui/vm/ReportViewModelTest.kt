/*
 * Tests ReportViewModel against the server: mediaDispose turns picked files into an AddMediaList
 * intent, and report uploads any local media before posting the report. Each finished report shows
 * up in the server state's reports array, which lastReport reads. The recorder captures what the
 * view model emits from construction on, and @Before clears the server's reports.
 */
package com.ry.setting.ui.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.obreren.common.data.entity.LocalMediaEntity
import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tools.MediaType
import com.obreren.mvi.base.BaseIntent
import com.ry.setting.ui.intent.ReportIntent
import com.ry.testing.Recorded
import com.ry.testing.StandIn
import com.ry.testing.latestToastText
import com.ry.testing.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {
    private val viewModel = ReportViewModel()
    private val recorded = Recorded<ReportIntent>(viewModel)
    /**
     * Every call builds a new registry that never leaves its initial state, so report gets an
     * owner that is never started.
     */
    private val owner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun reset() {
        StandIn.reset()
    }

    private fun file() = File.createTempFile("report", ".jpg").apply { writeText("evidence") }

    /**
     * Waits for at least one report, then returns the newest one.
     */
    private fun lastReport(): JSONObject {
        waitUntil { StandIn.state().getJSONArray("reports").length() > 0 }
        return StandIn.state().getJSONArray("reports").let { it.getJSONObject(it.length() - 1) }
    }

    @Test
    fun reportsWithUploadedMedia() {
        // A photo then a video. The intent's type follows the last item, as in the
        // Photo-then-Audio case below, where Audio still sets the type although it is dropped from
        // the list.
        viewModel.mediaDispose(listOf(LocalMediaEntity(file().path, MediaType.Photo), LocalMediaEntity(file().path, MediaType.Video)))
        val picked = recorded.awaitIntent<ReportIntent.AddMediaList>()
        assertEquals(MediaType.Video, picked.type)

        viewModel.report(owner, 3, 1, 7, 2, "spam", picked.list)
        recorded.awaitIntent<ReportIntent.ReportSuccess>()
        val report = lastReport()
        // The last item is a video, so the type is 2; with an image last, as further down, it is
        // 1.
        assertEquals(2, report.getInt("reportResourceType"))
        // For each item, its image URL, or its video URL when the image URL is empty.
        val urls = JSONArray(picked.list.map { it.imageUrl.ifEmpty { it.videoUrl } })
        assertEquals(urls.toString(), report.getJSONArray("reportResource").toString())
        assertTrue(picked.list[0].imageUrl.startsWith(StandIn.baseUrl + "files/report/"))
        // The upload opens the loading popup with 上传中….
        assertEquals(BaseIntent.ShowLoadingDialog("上传中…"), recorded.baseIntents.first())
    }

    @Test
    fun reportsAtOnceWithoutMediaAndLeavesOutWhatIsMissing() {
        // A target of 0 leaves targetUserId out of the posted body.
        viewModel.report(owner, 0, 1, 7, 2, "rude", emptyList())
        recorded.awaitIntent<ReportIntent.ReportSuccess>()
        val report = lastReport()
        assertFalse(report.has("targetUserId"))
        assertFalse(report.has("reportResource"))
        assertEquals("rude", report.getString("content"))
        // With nothing to upload, no loading popup is shown.
        assertTrue(recorded.baseIntents.isEmpty())

        // items with no URL send no resource keys; with URLs, the type follows the last item
        viewModel.submit(5, 1, 7, 2, "again", listOf(MediaUploadEntity(imagePath = "a.jpg")))
        waitUntil { StandIn.state().getJSONArray("reports").length() == 2 }
        assertEquals(5, lastReport().getLong("targetUserId"))
        assertFalse(lastReport().has("reportResourceType"))
        viewModel.submit(5, 1, 7, 2, "urls", listOf(MediaUploadEntity(videoUrl = "v"), MediaUploadEntity(imageUrl = "i")))
        waitUntil { StandIn.state().getJSONArray("reports").length() == 3 }
        assertEquals(1, lastReport().getInt("reportResourceType"))
    }

    @Test
    fun mediaDisposeKeepsOnlyPhotosAndVideos() {
        viewModel.mediaDispose(null)
        viewModel.mediaDispose(emptyList())
        viewModel.mediaDispose(listOf(LocalMediaEntity("a.mp3", MediaType.Audio)))
        // Only idles the main looper once, so any late intent would be recorded before the check.
        waitUntil { true }
        assertTrue(recorded.intents.isEmpty())
        viewModel.mediaDispose(listOf(LocalMediaEntity("a.jpg", MediaType.Photo), LocalMediaEntity("a.mp3", MediaType.Audio)))
        val picked = recorded.awaitIntent<ReportIntent.AddMediaList>()
        assertEquals(MediaType.Audio, picked.type)
        assertEquals(listOf(MediaUploadEntity(imagePath = "a.jpg")), picked.list)
    }

    @Test
    fun aFailedUploadEndsTheLoadingPopupWithoutSubmitting() {
        // The file does not exist, so the upload fails before anything is submitted.
        viewModel.report(owner, 3, 1, 7, 2, "spam", listOf(MediaUploadEntity(imagePath = "/no/such.jpg")))
        waitUntil { recorded.baseIntents.lastOrNull() == BaseIntent.DismissLoadingDialog }
        assertTrue(latestToastText()!!.contains("FileNotFoundException"))
        // Empty because @Before reset the server.
        assertEquals(0, StandIn.state().getJSONArray("reports").length())
        assertTrue(recorded.intents.isEmpty())
    }
}
