/*
 * Covers MainViewModel's requests against StandIn, observed through Recorded (the intents and base
 * intents the view model emits), the MMKV stores and StandIn's state. Each test resets StandIn and
 * blanks both stored cities, because enterApp chooses the city it sends from them. The tests wait
 * on visible effects, and use fixed sleeps only where they must show that nothing more happens.
 */
package com.ry.main.ui.vm

import com.obreren.common.AppStatisticalEvent
import com.obreren.common.data.MMKVDevice
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.event.FlowBusTag
import com.obreren.common.data.event.SharedFlowBus
import com.obreren.mvi.base.BaseIntent
import com.ry.main.ui.intent.MainIntent
import com.ry.testing.Recorded
import com.ry.testing.StandIn
import com.ry.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val viewModel = MainViewModel()
    private val recorded = Recorded<MainIntent>(viewModel)

    @Before
    fun reset() {
        StandIn.reset()
        MMKVDevice.city = ""
        MMKVUser.city = ""
    }

    /**
     * The first user in StandIn's state is the one patchMe changes and the view model's requests
     * update.
     */
    private fun me() = StandIn.state().getJSONArray("users").getJSONObject(0)

    @Test
    fun enterAppStoresTheConfigGoldAndUserBasics() {
        StandIn.patchMe("""{"youthMode": true}""")
        MMKVUser.city = "北京 朝阳"
        viewModel.enterApp()
        // The nickname and gold come from the server response and are stored in MMKVUser. Waiting
        // for the HandleTeenageMode intent then ensures the whole enterApp chain has finished.
        waitUntil { MMKVUser.nickname == "阿明" && MMKVUser.userTotalGold == 100L }
        recorded.awaitIntent<MainIntent.HandleTeenageMode>()

        // the user's city is the fallback, sent URL-encoded and read back whole
        assertEquals("北京 朝阳", me().getString("city"))
        // Intent order matters: the recall popup comes first, then HandleTeenageMode, because
        // youthMode was patched to true.
        val recall = (recorded.intents[0] as MainIntent.ShowUserRecallActivity).userRecallData!!
        assertEquals(me().getJSONObject("recall").getString("title"), recall.title)
        assertEquals(MainIntent.HandleTeenageMode, recorded.intents[1])
        assertTrue(MMKVUser.teenageMode)
        assertEquals(3, MMKVDevice.appConfigV2.quickReplyList.size)
        assertEquals("1", MMKVUser.userId)
        // The gold balance is also handed to the statistics reporter under totalGoldBalance.
        assertEquals(100L, AppStatisticalEvent.instance.reported["totalGoldBalance"])
    }

    @Test
    fun theDeviceCityWinsAndTheConfigIsWrittenBack() {
        MMKVDevice.city = "深圳"
        MMKVUser.city = "上海"
        viewModel.enterApp()
        recorded.awaitIntent<MainIntent.HandleTeenageMode>()
        // With both stores filled, the device city is sent and the user city is ignored.
        assertEquals("深圳", me().getString("city"))
        // hiddenConfig comes from the fetched config, which enterApp stores in MMKVDevice.
        assertTrue(MMKVDevice.appConfigV2.hiddenConfig)
        assertFalse(MMKVUser.teenageMode)
    }

    @Test
    fun bindInviteBindsTheInviter() {
        viewModel.bindInvite("RAIN22")
        // The binding is visible only in StandIn's state, so the test polls it.
        waitUntil { StandIn.state().optString("invitedBy") == "RAIN22" }
    }

    @Test
    fun signInCountsOnlyASuccessfulSignIn() {
        // Starting from 4, a successful sign-in stores 5 in MMKVUser, clears firstLogin and sets
        // hasSignIn.
        viewModel.sinInDays = 4
        viewModel.signIn()
        recorded.awaitIntent<MainIntent.SignState>()
        assertEquals(5L, MMKVUser.sinInDays)
        assertFalse(MMKVUser.firstLogin)
        assertTrue(viewModel.hasSignIn)

        // A repeated sign-in must change nothing: the count stays 5 and there is still one
        // SignState intent. The sleep gives that request time to finish first.
        viewModel.signIn()
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(5, viewModel.sinInDays)
        assertEquals(1, recorded.intents.count { it == MainIntent.SignState })
    }

    @Test
    fun matchListShowsTheUsersWithTheLoadingPopup() {
        viewModel.userMatchList()
        val users = recorded.awaitIntent<MainIntent.ShowMatchUser>().matchUser
        assertEquals(listOf("小雨", "Lily", "阿杰", "晓晓"), users.map { it.nickname })
        // The loading popup is shown before the request and dismissed after it, with no other base
        // intent.
        assertEquals(listOf(BaseIntent.ShowLoadingDialog(), BaseIntent.DismissLoadingDialog), recorded.baseIntents)
    }

    @Test
    fun matchFailsOnlyWhenTheVideoCardIsUsedUp() {
        // A non-numeric freeVideoCards value is not treated as used up: the loading popup opens
        // and closes, and no intent is emitted.
        StandIn.patchMe("""{"freeVideoCards": "none"}""")
        viewModel.userMatchList()
        waitUntil { recorded.baseIntents.size == 2 }
        assertTrue(recorded.intents.isEmpty())

        StandIn.patchMe("""{"freeVideoCards": 0}""")
        viewModel.userMatchList()
        // Only a count of 0 yields MatchFail, and the loading popup is still dismissed last.
        recorded.awaitIntent<MainIntent.MatchFail>()
        assertEquals(BaseIntent.DismissLoadingDialog, recorded.baseIntents.last())
    }

    @Test
    fun activityRemindPostsOnTheBusAndShowsTheTopRemind() {
        viewModel.activityRemind()
        val remind = recorded.awaitIntent<MainIntent.ShowTopActionRemind>().actionRemind
        assertTrue(remind.activityRemind)
        // The remind is also posted on SharedFlowBus, whose replay cache must hold exactly this
        // value, with taskRemind false.
        assertEquals(
            FlowBusTag.ActivityRemindChanged(activityRemind = true, taskRemind = false),
            SharedFlowBus.observe(FlowBusTag.ActivityRemindChanged()).replayCache.single()
        )
        // This request shows no loading popup.
        assertTrue(recorded.baseIntents.isEmpty())
    }

    @Test
    fun clientReportLeavesOutAnEmptyRiskLabel() {
        viewModel.clientReport(floatWindow = true, notification = false, riskLabel = "")
        viewModel.clientReport(floatWindow = false, notification = true, riskLabel = "emulator")
        waitUntil { StandIn.state().getJSONArray("clientReports").length() == 2 }
        val reports = StandIn.state().getJSONArray("clientReports")
        // The two reports can arrive in either order, so they are sorted by whether riskLabel is
        // present.
        val (first, second) = (0..1).map { reports.getJSONObject(it) }.sortedBy { it.has("riskLabel") }
        // Comparing the whole JSON text proves that no riskLabel key was sent for the empty label,
        // not even an empty one.
        assertEquals("""{"floatWindow":true,"notification":false}""", first.toString())
        assertEquals("emulator", second.getString("riskLabel"))
    }
}
