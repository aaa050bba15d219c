/*
 * Covers the global popups shown through GlobalDialogManager and GlobalDialogTools while a
 * MainActivity built by quietMainActivity is in front. show passes a type and its data to the
 * manager and returns the texts of the top window, and the manager's showing set records which
 * types are open, so the tests check both what appears and what the manager holds. The first test
 * walks each listed type through opening and closing. Later tests press a popup's confirm button
 * and check the request it makes, through StandIn's state and the stored user values, and gold
 * reads the first user's balance back from StandIn.
 */
package com.ry.message.ui.dialog

import android.widget.EditText
import android.widget.TextView
import com.obreren.common.R
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.MatchUserList
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.data.entity.NewUserRechargeRsp
import com.obreren.common.data.entity.UserRecallData
import com.obreren.common.data.entity.VersionUpdateResult
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.ry.live.CallEngine
import com.ry.live.ui.C2CCallRoomActivity
import com.ry.main.ui.MainActivity
import com.ry.message.tuikit.business.bean.CallMatchingMessageBean.CallMatchingMessage
import com.ry.message.tuikit.business.bean.DailySignMessageBean.DailySignMessage
import com.ry.message.tuikit.business.bean.HeartbeatMatchTaskMessageBean.HeartbeatMatchTaskMessage
import com.ry.message.tuikit.business.bean.QuickAccostMessageBean.QuickAccostMessage
import com.ry.message.tuikit.business.bean.RechargeSuccessMessageBean.RechargeSuccessMessage
import com.ry.message.tuikit.business.bean.RedPacketMessageBean.RedPacketMessage
import com.ry.message.tuikit.business.bean.SpeedMatchingGuideMessageBean.SpeedMatchingGuideMessage
import com.ry.message.tuikit.business.bean.TaskReceiveRemindMessageBean.TaskReceiveRemindMessage
import com.ry.message.tuikit.business.bean.V2RedPacketMessageBean.V2RedPacketMessage
import com.ry.message.tuikit.business.bean.WarningRemindMessageBean.WarningRemindMessage
import com.ry.testing.StandIn
import com.ry.testing.clickInTopWindow
import com.ry.testing.latestToastText
import com.ry.testing.quietMainActivity
import com.ry.testing.topWindowTexts
import com.ry.testing.views
import com.ry.testing.waitUntil
import com.ry.testing.windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalPopupsTest {
    private lateinit var activity: MainActivity
    private val manager = GlobalDialogManager.getInstance()

    @Before
    fun start() {
        StandIn.reset()
        activity = quietMainActivity()
    }

    /**
     * Reads the top window straight after showDialog, so the popup must already be attached by the
     * time the call returns.
     */
    private fun show(type: GlobalDialogType, data: Any?): List<String> {
        manager.showDialog(type, data)
        return topWindowTexts()
    }

    private fun gold() = StandIn.state().getJSONArray("users").getJSONObject(0).getLong("gold")

    @Test
    fun eachTypeShowsItsPopupAndClosingItClearsTheManager() {
        // Each triple is a type, the data class that type takes and one text its popup must show.
        listOf(
            Triple(GlobalDialogType.SignBoard, DailySignMessage(3, listOf("明天 20 金币")), "已连续签到 3 天"),
            Triple(GlobalDialogType.Update, VersionUpdateResult("新版本", "修复问题", false, "2.0", "http://127.0.0.1/a.apk"), "新版本 2.0"),
            Triple(GlobalDialogType.WarningRemind, WarningRemindMessage("警告", "请文明聊天"), "请文明聊天"),
            Triple(GlobalDialogType.RedPacket, RedPacketMessage("红包", "10 金币"), "10 金币"),
            Triple(GlobalDialogType.NewUserRecharge, NewUserRechargeRsp("gold-60", "首充特惠", "6 元 60 金币"), "首充特惠"),
            Triple(GlobalDialogType.CallMatching, CallMatchingMessage(2, "小雨", ""), "小雨"),
            Triple(GlobalDialogType.MatchUserCall, MatchUserList(listOf(MatchUserRsp(nickname = "Lily"))), "Lily"),
            Triple(GlobalDialogType.RechargeSuccess, RechargeSuccessMessage("充值成功", "+60 金币"), "+60 金币"),
            Triple(GlobalDialogType.V2RedPacket, V2RedPacketMessage("新红包", "20 金币"), "新红包"),
            Triple(GlobalDialogType.SpeedMatchingGuide, SpeedMatchingGuideMessage("速配", "试试速配"), "试试速配"),
            Triple(GlobalDialogType.QuickAccost, QuickAccostMessage(listOf(MatchUserRsp(userId = 2, nickname = "小雨"))), "小雨"),
            Triple(GlobalDialogType.CallHangupReason, "room-1", "请告诉我们挂断的原因"),
            Triple(GlobalDialogType.UserRecall, UserRecallData("欢迎回来", "送你 50 金币", 50), "欢迎回来"),
            Triple(GlobalDialogType.TaskReceiveRemind, TaskReceiveRemindMessage("任务完成", "去领取奖励"), "任务完成"),
            Triple(GlobalDialogType.HeartbeatMatchTaskRemind, HeartbeatMatchTaskMessage("t1", "心动任务", "和 3 人互动"), "心动任务"),
        ).forEach { (type, data, text) ->
            assertTrue(type.name, text in show(type, data))
            // Opening a popup also adds its type to showing.
            assertTrue(type in manager.showing)
            // The hang-up reason popup closes through its cancel button; the other types have a
            // close button.
            clickInTopWindow(if (type == GlobalDialogType.CallHangupReason) R.id.btnCancel else R.id.btnClose)
            // Waiting until the manager drops the type ensures the next popup starts with nothing
            // left over.
            waitUntil { type !in manager.showing }
        }
    }

    @Test
    fun logoutNoneAndDataOfTheWrongClassShowNothing() {
        // Counting windows before and after shows that none of these calls opens anything. Logout
        // and NONE open no popup, and a String for WarningRemind or an Int for CallHangupReason is
        // not the data those types take.
        val before = windows().size
        GlobalDialogTools.showGlobalDialog(activity, GlobalDialogType.Logout, WarningRemindMessage("a", "b"))
        GlobalDialogTools.showGlobalDialog(activity, GlobalDialogType.NONE, WarningRemindMessage("a", "b"))
        GlobalDialogTools.showGlobalDialog(activity, GlobalDialogType.WarningRemind, "not a message")
        GlobalDialogTools.showGlobalDialog(activity, GlobalDialogType.CallHangupReason, 42)
        waitUntil { true }
        assertEquals(before, windows().size)
    }

    @Test
    fun callMatchingOutsideMainActivityIsDismissedThroughTheManager() {
        val other = Robolectric.buildActivity(C2CCallRoomActivity::class.java).setup().get()
        val before = windows().size
        // The type is marked as showing by hand; from another activity the call must clear it
        // instead of opening the popup.
        manager.showing.add(GlobalDialogType.CallMatching)
        GlobalDialogTools.showGlobalDialog(other, GlobalDialogType.CallMatching, CallMatchingMessage(2, "小雨", ""))
        waitUntil { true }
        assertEquals(before, windows().size)
        assertFalse(GlobalDialogType.CallMatching in manager.showing)
    }

    @Test
    fun aForcedUpdateOpensTheDownloadAndCannotBeClosed() {
        val texts = show(GlobalDialogType.Update, VersionUpdateResult("新版本", "必须更新", true, "3.0", "http://127.0.0.1/b.apk"))
        // No text view in a forced update popup is left empty.
        assertFalse("" in texts)
        // The close button stays hidden because the update is forced.
        assertFalse(views(windows().last()).first { it.id == R.id.btnClose }.isShown)
        clickInTopWindow(R.id.btnConfirm)
        // Confirm starts an activity whose data is the download URL. The popup stays registered,
        // since a forced update is not dismissed.
        assertEquals("http://127.0.0.1/b.apk", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(GlobalDialogType.Update in manager.showing)
    }

    @Test
    fun signBoardSignsInFromTheShownDays() {
        show(GlobalDialogType.SignBoard, DailySignMessage(3, listOf("明天 20 金币")))
        clickInTopWindow(R.id.btnConfirm)
        // The local count is the popup's 3 plus one, while StandIn's own count is 1 after the
        // reset. The message view then shows the new local count.
        waitUntil { MMKVUser.sinInDays == 4L }
        assertEquals(1, StandIn.state().getInt("signInDays"))
        waitUntil { activity.findViewById<TextView>(com.ry.main.R.id.tvMessages).text.contains("已签到 4 天") }
    }

    @Test
    fun quickAccostSendsToTheShownUsers() {
        show(GlobalDialogType.QuickAccost, QuickAccostMessage(listOf(MatchUserRsp(userId = 2), MatchUserRsp(userId = 3))))
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { latestToastText() == "搭讪已发送" }
        // The request carries the shown users' ids, in order, as a JSON array.
        assertEquals("[2,3]", StandIn.state().getJSONArray("accosts").getJSONObject(0).getJSONArray("userIds").toString())
        waitUntil { GlobalDialogType.QuickAccost !in manager.showing }
    }

    @Test
    fun callHangupReasonIsSentForItsRoomAndAnUnknownRoomIsTold() {
        // Once a call is started, room-1 exists in StandIn and room-9 does not. So the first
        // reason is refused with StandIn's error text and the second is recorded.
        StandIn.call("call/start", """{"toUserId": 2, "type": 2}""")
        show(GlobalDialogType.CallHangupReason, "room-9")
        views(windows().last()).filterIsInstance<EditText>().single().setText("网络不好")
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { latestToastText() == "unknown room" }

        show(GlobalDialogType.CallHangupReason, "room-1")
        views(windows().last()).filterIsInstance<EditText>().single().setText("网络不好")
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { latestToastText() == "感谢你的反馈" }
        assertEquals("网络不好", StandIn.state().getJSONArray("hangupReasons").getJSONObject(0).getString("reason"))
    }

    @Test
    fun userRecallRewardIsClaimedOnce() {
        // With a recall reward of 50 patched in, the first claim takes gold from 100 to 150. The
        // second claim finds no reward, and StandIn's balance stays 150.
        StandIn.patchMe("""{"recall": {"title": "欢迎回来", "content": "送你 50 金币", "reward": 50}}""")
        show(GlobalDialogType.UserRecall, UserRecallData("欢迎回来", "送你 50 金币", 50))
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { MMKVUser.userTotalGold == 150L }
        show(GlobalDialogType.UserRecall, UserRecallData("欢迎回来", "送你 50 金币", 50))
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { latestToastText() == "no reward" }
        assertEquals(150, gold())
    }

    @Test
    fun heartbeatTaskRewardIsReceived() {
        show(GlobalDialogType.HeartbeatMatchTaskRemind, HeartbeatMatchTaskMessage("t1", "心动任务", "和 3 人互动"))
        clickInTopWindow(R.id.btnConfirm)
        // The task reward adds 10, taking the reset balance of 100 to 110, both in MMKVUser and in
        // StandIn.
        waitUntil { MMKVUser.userTotalGold == 110L }
        assertEquals(110, gold())
    }

    @Test
    fun answeringCallMatchingEntersTheCallRoom() {
        // Hanging up first clears roomInfo, so a non-null value later proves that answering
        // created the room.
        CallEngine.getInstance().hangUp()
        show(GlobalDialogType.CallMatching, CallMatchingMessage(2, "小雨", ""))
        clickInTopWindow(R.id.btnConfirm)
        waitUntil { CallEngine.getInstance().roomInfo != null }
        assertEquals("小雨", CallEngine.getInstance().roomInfo!!.other.nickname)
        waitUntil { GlobalDialogType.CallMatching !in manager.showing }
    }
}
