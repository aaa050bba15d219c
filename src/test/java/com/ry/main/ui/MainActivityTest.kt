package com.ry.main.ui

import android.widget.TextView
import com.ry.main.R
import com.ry.testing.StandIn
import com.ry.testing.waitUntil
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
        waitUntil { listOf("活动提醒", "青少年模式", "小雨").all { messages.text.contains(it) } }
        val report = StandIn.state().getJSONArray("clientReports").getJSONObject(0)
        assertEquals(false, report.getBoolean("floatWindow"))
    }
}
