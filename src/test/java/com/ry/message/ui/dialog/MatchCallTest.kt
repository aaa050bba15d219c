/*
 * Covers the match-call popup and MatchUserCallAction, which starts a call with a matched user
 * from MainActivity. start grants the camera and audio permissions, sets the caller's nickname and
 * hangs up any call left by an earlier test. call invokes the action directly for a user id
 * without the popup. This reaches the recharge paths, which depend on the gold and recharge state
 * patched into StandIn.
 */
package com.ry.message.ui.dialog

import android.Manifest
import com.obreren.common.R
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.MatchUserList
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.ry.live.CallEngine
import com.ry.live.ui.C2CCallRoomActivity
import com.ry.main.ui.MainActivity
import com.ry.testing.StandIn
import com.ry.testing.clickInTopWindow
import com.ry.testing.loadingShown
import com.ry.testing.quietMainActivity
import com.ry.testing.texts
import com.ry.testing.topWindowTexts
import com.ry.testing.waitUntil
import com.ry.testing.windows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchCallTest {
    private lateinit var activity: MainActivity
    /**
     * The second user has no hometown or education, which the blank-part test relies on.
     */
    private val users = listOf(
        MatchUserRsp(nickname = "小雨", userId = 2, age = 24, hometown = "浙江温州", education = "本科", occupation = "设计师"),
        MatchUserRsp(nickname = "Lily", userId = 3, age = 26, occupation = "模特"),
    )

    @Before
    fun start() {
        StandIn.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity = quietMainActivity()
        MMKVUser.nickname = "阿明"
        CallEngine.getInstance().hangUp()
    }

    private fun call(userId: Long) {
        MatchUserCallAction(activity).invoke(MatchCallPopup(activity, emptyList()) { _, _ -> }, MatchUserRsp(userId = userId))
    }

    @Test
    fun theCallButtonEntersTheCallRoomWithTheMatchedUser() {
        GlobalDialogManager.getInstance().showDialog(GlobalDialogType.MatchUserCall, MatchUserList(users))
        // The info line joins hometown, age, education and occupation with " | ", and the last
        // text is the call button.
        assertEquals(listOf("小雨", "浙江温州 | 24岁 | 本科 | 设计师", "视频通话"), topWindowTexts())

        clickInTopWindow(R.id.btnCall)
        val started = waitUntilStarted()
        assertEquals(C2CCallRoomActivity::class.java.name, started)
        val room = CallEngine.getInstance().roomInfo!!
        // The room pairs the matched user as other with the stored nickname as self.
        assertEquals("小雨" to "阿明", room.other.nickname to room.self.nickname)
        assertTrue(CallEngine.getInstance().isCameraEnabled)
        // the match popup is dismissed before the call starts, and the loading popup is gone
        assertFalse(GlobalDialogType.MatchUserCall in GlobalDialogManager.getInstance().showing)
        assertFalse(loadingShown())
    }

    private fun waitUntilStarted(): String {
        var started: String? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so the class
        // name is kept from the read that found it rather than read again.
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className?.also { started = it } != null }
        return started!!
    }

    @Test
    fun theBasicInfoLineLeavesOutBlankParts() {
        GlobalDialogManager.getInstance().showDialog(GlobalDialogType.MatchUserCall, MatchUserList(users.reversed()))
        // Reversed, the first user lacks hometown and education, so those parts and their
        // separators are left out, leaving only age 26 and occupation.
        assertEquals("26岁 | 模特", topWindowTexts()[1])
    }

    @Test
    fun eachRechargeCodeOpensItsDialogAndOtherCodesNone() {
        val fragments = activity.supportFragmentManager
        // Zero gold with no recharge yet opens the dialog tagged first_recharge, without leaving
        // the loading popup up; once recharged is true the tag is recharge.
        StandIn.patchMe("""{"gold": 0}""")
        call(3)
        waitUntil { fragments.findFragmentByTag("first_recharge") != null }
        assertFalse(loadingShown())

        StandIn.patchMe("""{"recharged": true}""")
        call(3)
        waitUntil { fragments.findFragmentByTag("recharge") != null }

        // All fragments are removed, so the final check sees only what user 99 opens.
        fragments.fragments.forEach { fragments.beginTransaction().remove(it).commitNow() }
        call(99)
        Thread.sleep(300)
        // User 99 gets neither a dialog nor a room. The sleep lets the request finish, and the
        // loading popup must then be gone.
        waitUntil { !loadingShown() }
        assertTrue(fragments.fragments.isEmpty())
        assertNull(CallEngine.getInstance().roomInfo)
    }

    @Test
    fun outsideMainActivityTheMatchPopupIsDismissedThroughTheManager() {
        val other = Robolectric.buildActivity(C2CCallRoomActivity::class.java).setup().get()
        val before = windows().size
        // The type is marked as showing by hand; from another activity the call must clear it
        // instead of drawing the popup.
        GlobalDialogManager.getInstance().showing.add(GlobalDialogType.MatchUserCall)
        GlobalDialogTools.showGlobalDialog(other, GlobalDialogType.MatchUserCall, MatchUserList(users))
        waitUntil { true }
        assertEquals(before, windows().size)
        assertFalse(GlobalDialogType.MatchUserCall in GlobalDialogManager.getInstance().showing)
        // No window shows the first user's nickname, so nothing was drawn over the other activity.
        assertTrue(windows().none { "小雨" in texts(it) })
    }
}
