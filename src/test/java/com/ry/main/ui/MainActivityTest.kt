/*
 * Launches MainActivity against a freshly reset StandIn and checks that its start-up requests all
 * land. The message view gains both expected texts, the match and recall popups open and are
 * registered with GlobalDialogManager, and one client report is posted with floatWindow false.
 */
package com.ry.main.ui

import android.widget.TextView
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.ry.main.R
import com.ry.testing.StandIn
import com.ry.testing.texts
import com.ry.testing.waitUntil
import com.ry.testing.windows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithTheStartUpRequestsAndShowsTheirResults() {
        StandIn.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messages = activity.findViewById<TextView>(R.id.tvMessages)
        waitUntil { listOf("活动提醒", "青少年模式").all { messages.text.contains(it) } }
        // Both popups are looked up across every open window, not only the top one, so the order
        // in which they open does not matter.
        waitUntil { windows().any { "小雨" in texts(it) } && windows().any { "领取" in texts(it) } }
        assertEquals(
            setOf(GlobalDialogType.MatchUserCall, GlobalDialogType.UserRecall),
            GlobalDialogManager.getInstance().showing
        )
        val report = StandIn.state().getJSONArray("clientReports").getJSONObject(0)
        assertEquals(false, report.getBoolean("floatWindow"))
    }
}
