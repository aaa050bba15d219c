/*
 * Checks that QuickAccostListViewModel.upload sends audio and images to separate folders under the
 * user's id and reports each file's URL through its callback. The server stores each file under
 * objectKey/filename and answers baseUrl + "files/" + that key, so the expected URLs show the
 * object keys used.
 */
package com.ry.setting.ui.vm

import com.obreren.common.data.MMKVUser
import com.obreren.mvi.base.BaseIntent
import com.ry.testing.Recorded
import com.ry.testing.StandIn
import com.ry.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuickAccostListViewModelTest {
    @Test
    fun uploadsIntoTheAudioOrTheImageDirectory() {
        // Reading baseUrl starts the server and sets api.base.url before the view model is built.
        StandIn.baseUrl
        // The user id becomes a path segment, as in files/user/1/quickAccost/audio/.
        MMKVUser.userId = "1"
        val viewModel = QuickAccostListViewModel()
        val recorded = Recorded<Any>(viewModel)
        val urls = mutableListOf<String>()
        val audio = File.createTempFile("hello", ".mp3").apply { writeText("hi") }
        val image = File.createTempFile("hello", ".jpg").apply { writeText("hi") }
        viewModel.upload(true, audio.path) { urls.add(it) }
        waitUntil { urls.size == 1 }
        viewModel.upload(false, image.path) { urls.add(it) }
        waitUntil { urls.size == 2 }
        assertEquals(
            listOf(
                StandIn.baseUrl + "files/user/1/quickAccost/audio/" + audio.name,
                StandIn.baseUrl + "files/user/1/quickAccost/image/" + image.name
            ), urls
        )
        // Two uploads give four base intents; waiting for the count first keeps a late dismiss
        // from being missed.
        waitUntil { recorded.baseIntents.size == 4 }
        assertEquals(BaseIntent.DismissLoadingDialog, recorded.baseIntents.last())
    }
}
