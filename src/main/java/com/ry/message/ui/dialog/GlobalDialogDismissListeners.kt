/*
 * Gives each global popup type a dismiss listener that reports its GlobalDialogType to the single
 * GlobalDialogManager instance when the popup closes. Each subclass only fixes the type handed to
 * the shared onDismiss. Nothing here checks that a popup gets the listener matching the type it
 * was shown as, so the pairing rests on the code that shows popups.
 */
package com.ry.message.ui.dialog

import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import razerdp.basepopup.BasePopupWindow

/**
 * Clears its type in the manager whenever the popup using it closes, as MatchUserDismissListener
 * does for MatchUserCall.
 */
open class GlobalDialogDismissListener(private val type: GlobalDialogType) : BasePopupWindow.OnDismissListener() {
    /**
     * Runs on each close, whichever path closed the popup, and the popup's own data plays no part.
     */
    override fun onDismiss() {
        GlobalDialogManager.getInstance().dismissDialog(type)
    }
}

class SignBoardDismissListener : GlobalDialogDismissListener(GlobalDialogType.SignBoard)

class VersionUpdateDismissListener : GlobalDialogDismissListener(GlobalDialogType.Update)

class WarningRemindDismissListener : GlobalDialogDismissListener(GlobalDialogType.WarningRemind)

class RedPacketDismissListener : GlobalDialogDismissListener(GlobalDialogType.RedPacket)

class NewUserRechargeDismissListener : GlobalDialogDismissListener(GlobalDialogType.NewUserRecharge)

class CallMatchingDismissListener : GlobalDialogDismissListener(GlobalDialogType.CallMatching)

class RechargeSuccessDismissListener : GlobalDialogDismissListener(GlobalDialogType.RechargeSuccess)

class V2RedPacketDismissListener : GlobalDialogDismissListener(GlobalDialogType.V2RedPacket)

/**
 * Pairs with SpeedMatchingGuide; class and type names differ, so match listeners by type.
 */
class SpeedMatchGuideDismissListener : GlobalDialogDismissListener(GlobalDialogType.SpeedMatchingGuide)

class QuickAccostDismissListener : GlobalDialogDismissListener(GlobalDialogType.QuickAccost)

class CallHangupReasonDismissListener : GlobalDialogDismissListener(GlobalDialogType.CallHangupReason)

class UserRecallDismissListener : GlobalDialogDismissListener(GlobalDialogType.UserRecall)

class TaskReceiveRemindDismissListener : GlobalDialogDismissListener(GlobalDialogType.TaskReceiveRemind)

/**
 * Pairs with HeartbeatMatchTaskRemind, again a name different from the class.
 */
class HeartbeatTaskRemindDismissListener : GlobalDialogDismissListener(GlobalDialogType.HeartbeatMatchTaskRemind)
