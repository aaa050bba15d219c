/*
 * Shows a global popup chosen by its GlobalDialogType, but only when the payload has the class
 * that type expects. A missing or mismatched payload shows nothing and raises no error. Each
 * private helper builds one popup and passes it the payload fields it needs, plus an action object
 * where there is one. It then attaches a dismiss listener for that type and shows the popup.
 * nativePay starts a payment through PayHelper, picking the channel from the payment method and
 * the order's type code. For WeChat app payments it fetches parameters in a lifecycle coroutine
 * and hands the parsed JSON to callWx.
 */
package com.ry.message.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.obreren.common.data.PayMethodType
import com.obreren.common.data.entity.MatchUserList
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.data.entity.NewUserRechargeRsp
import com.obreren.common.data.entity.PayOrderRsp
import com.obreren.common.data.entity.VersionUpdateResult
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.orhanobut.logger.Logger
import com.ry.message.api.UserRecallRsp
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
import com.ry.pay.PayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 全局弹窗工具类
 */
object GlobalDialogTools {

    /**
     * Dispatches on the dialog type and checks the payload's class. For example, SignBoard with a
     * VersionUpdateResult payload, or a null payload, falls through every branch and shows
     * nothing.
     */
    fun showGlobalDialog(activity: Activity, globalDialogType: GlobalDialogType, data: Any?) {
        // Logout and NONE never produce a popup here.
        if (globalDialogType == GlobalDialogType.Logout || globalDialogType == GlobalDialogType.NONE) return

        if (globalDialogType == GlobalDialogType.SignBoard) {
            if (data is DailySignMessage) {
                showSignBoardDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.Update) {
            if (data is VersionUpdateResult) {
                showVersionUpdateDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.WarningRemind) {
            if (data is WarningRemindMessage) {
                showWarningRemindDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.RedPacket) {
            if (data is RedPacketMessage) {
                showRedPackDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.NewUserRecharge) {
            if (data is NewUserRechargeRsp) {
                showNewUserRechargeDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.CallMatching) {
            // CallMatching is shown only while the activity's local class name contains
            // "MainActivity". On any other activity, the manager is asked to dismiss this type,
            // and the method returns before the payload is checked.
            if (!activity.localClassName.contains("MainActivity")) {
                GlobalDialogManager.getInstance().dismissDialog(GlobalDialogType.CallMatching)
                return
            }
            if (data is CallMatchingMessage) {
                showCallMatchingDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.MatchUserCall) {
            // Same screen rule as CallMatching, applied to the MatchUserCall type.
            if (!activity.localClassName.contains("MainActivity")) {
                GlobalDialogManager.getInstance().dismissDialog(GlobalDialogType.MatchUserCall)
                return
            }
            if (data is MatchUserList) {
                // Only the list field is passed on, and it may be null.
                showMatchUserCall(activity, data.matchUserList)
            }
        } else if (globalDialogType == GlobalDialogType.RechargeSuccess) {
            if (data is RechargeSuccessMessage) {
                showRechargeSuccessDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.V2RedPacket) {
            if (data is V2RedPacketMessage) {
                showV2RedPacketDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.SpeedMatchingGuide) {
            if (data is SpeedMatchingGuideMessage) {
                showSpeedMatchingGuideDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.QuickAccost) {
            if (data is QuickAccostMessage) {
                showQuickAccostDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.CallHangupReason) {
            // The payload here is a room id string, not a message bean.
            if (data is String) {//String：roomId
                // The room id ends up in CallHangupReasonAction, not in the popup itself.
                showCallHangupReasonDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.UserRecall) {
            if (data is UserRecallRsp) {
                showUserRecallDialog(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.TaskReceiveRemind) {
            if (data is TaskReceiveRemindMessage) {
                showTaskReceiveRemindPopup(activity, data)
            }
        } else if (globalDialogType == GlobalDialogType.HeartbeatMatchTaskRemind) {
            if (data is HeartbeatMatchTaskMessage) {
                showHeartbeatTaskRemindDialog(activity, data)
            }
        }
    }

    private fun showHeartbeatTaskRemindDialog(
        activity: Activity,
        taskMessage: HeartbeatMatchTaskMessage
    ) {
        // The action receives only the activity; the popup receives the task message.
        FriendInteractionPopup(
            activity, taskMessage, HeartbeatTaskRemindAction(activity)
        ).setOnDismissListener(HeartbeatTaskRemindDismissListener()).showPopupWindow()
    }

    private fun showTaskReceiveRemindPopup(
        activity: Activity,
        data: TaskReceiveRemindMessage
    ) {
        TaskReceiveRemindPopup(
            activity, data
        ).setOnDismissListener(TaskReceiveRemindDismissListener())
            .showPopupWindow()
    }

    private fun showUserRecallDialog(activity: Activity, data: UserRecallRsp) {
        UserRecallPopup(
            activity, data, UserRecallAction(activity)
        ).setOnDismissListener(UserRecallDismissListener()).showPopupWindow()
    }

    private fun showCallHangupReasonDialog(activity: Activity, data: String) {
        // The popup receives no message data; the room id is passed only to the action.
        InputCallHangupReasonPopup(activity, CallHangupReasonAction(data, activity))
            .setOnDismissListener(CallHangupReasonDismissListener()).showPopupWindow()
    }

    private fun showQuickAccostDialog(activity: Activity, data: QuickAccostMessage) {
        // Only the message's infos list reaches the popup.
        QuickAccostPopup(
            activity, data.infos, QuickAccostAction(activity)
        ).setOnDismissListener(QuickAccostDismissListener()).showPopupWindow()
    }

    private fun showSpeedMatchingGuideDialog(activity: Activity, data: SpeedMatchingGuideMessage) {
        SpeedMatchGuidePopup(
            activity, data
        ).setOnDismissListener(SpeedMatchGuideDismissListener()).showPopupWindow()
    }

    private fun showV2RedPacketDialog(activity: Activity, data: V2RedPacketMessage) {
        V2RedPacketPopup(
            activity, data
        ).setOnDismissListener(V2RedPacketDismissListener()).showPopupWindow()
    }

    private fun showRechargeSuccessDialog(activity: Activity, data: RechargeSuccessMessage) {
        RechargeSuccessPopup(activity, data).setOnDismissListener(RechargeSuccessDismissListener())
            .showPopupWindow()
    }

    private fun showMatchUserCall(activity: Activity, matchUsers: List<MatchUserRsp>?) {
        // The activity must be an AppCompatActivity, because the action casts it before the popup
        // is created.
        MatchCallPopup(
            activity, matchUsers, MatchUserCallAction(activity as AppCompatActivity)
        ).setOnDismissListener(MatchUserDismissListener()).showPopupWindow()
    }

    private fun showCallMatchingDialog(activity: Activity, data: CallMatchingMessage) {
        // The action gets both the activity (cast to AppCompatActivity) and the message, so it can
        // act on the matched call after the popup is shown.
        CallMatchingPopup(
            activity, data, CallMatchingAction(activity as AppCompatActivity, data)
        ).setOnDismissListener(CallMatchingDismissListener()).showPopupWindow()
    }

    private fun showWarningRemindDialog(activity: Activity, data: WarningRemindMessage) {
        // Only the title and desc strings reach the popup.
        WarningRemindPopup(
            activity, data.title, data.desc
        ).setOnDismissListener(WarningRemindDismissListener()).showPopupWindow()
    }

    private fun showVersionUpdateDialog(activity: Activity, data: VersionUpdateResult) {
        // The popup gets the individual display fields, including the force flag. The action keeps
        // the whole result together with the activity.
        VersionUpdatePopup(
            activity,
            data.title,
            data.content,
            data.force,
            data.versionName,
            data.downloadUrl,
            VersionUpdateAction(data, activity)
        ).setOnDismissListener(VersionUpdateDismissListener()).showPopupWindow()
    }

    private fun showSignBoardDialog(activity: Activity, data: DailySignMessage) {
        // Passes the sign-in day count and the infos list separately from the message.
        SignBoardPopup(
            activity, data.signInDays, data.infos, SignBoardAction(activity)
        ).setOnDismissListener(SignBoardDismissListener()).showPopupWindow()
    }

    private fun showRedPackDialog(activity: Activity, data: RedPacketMessage) {
        RedPacketPopup(
            activity, data
        ).setOnDismissListener(RedPacketDismissListener()).showPopupWindow()
    }

    /**
     * 新手首充弹窗
     */
    private fun showNewUserRechargeDialog(activity: Activity, data: NewUserRechargeRsp) {
        // The activity must be an AppCompatActivity, because the action casts it.
        NewUserRechargePopup(
            activity, data, NewUserRechargeAction(activity as AppCompatActivity)
        ).setOnDismissListener(NewUserRechargeDismissListener()).showPopupWindow()
    }

    /**
     * Every call adds a new PayLifecycleObserver, holding that call's PayHelper, to the activity's
     * lifecycle before any payment is started.
     */
    internal fun nativePay(
        activity: AppCompatActivity, paySign: PayOrderRsp, payMethodType: PayMethodType
    ) {
        val payHelper = PayHelper()
        activity.lifecycle.addObserver(PayLifecycleObserver(payHelper))
        // A method other than ALiPay or WechatPay only registers the observer and starts nothing.
        if (payMethodType == PayMethodType.ALiPay) {
            // Types 2 and 3 launch through wapUrl. Type 1, and any unlisted type such as 0 or 7,
            // launches through orderStr.
            when (paySign.type) {
                1 -> {//orderStr 为原生支付信息
                    payHelper.toALiPay(activity, paySign.orderStr)
                }

                2 -> {
                    payHelper.toAliWapPay(activity, paySign.wapUrl)
                }

                3 -> {
                    payHelper.toAliDgPay(activity, paySign.wapUrl)
                }

                else -> {
                    payHelper.toALiPay(activity, paySign.orderStr)
                }
            }
        } else if (payMethodType == PayMethodType.WechatPay) {
            // The mini-program path sends appId, orderStr, money, merchantNo and title. It needs
            // no coroutine and no JSON parsing.
            if (paySign.type == 4) {//调用微信小程序拉起支付
                payHelper.toWechatMiniProgramPay(
                    activity,
                    paySign.appId,
                    paySign.orderStr,
                    paySign.money,
                    paySign.merchantNo,
                    paySign.title,
                )
            } else {
                // Runs in the activity's lifecycleScope, so the work is cancelled if the activity
                // is destroyed while it waits for parameters.
                activity.lifecycleScope.launch {
                    val param = payHelper.toWechatPay(paySign)
                    // If the activity has left the resumed state by the time parameters arrive,
                    // the payment is dropped without a toast or a log entry.
                    if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch
                    try {
                        // JSONObject throws when param is not a valid JSON object. The failure is
                        // logged and told as a failed payment, and callWx is never reached.
                        // payInfo must be set before callWx reads paySign.
                        paySign.payInfo = JSONObject(param)
                        // callWx is launched as a separate coroutine on the main dispatcher, after
                        // payInfo has been assigned.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            callWx(activity, paySign)
                        }
                    } catch (e: Exception) {
                        // The log entry includes the activity name and the whole paySign object,
                        // so a maintainer can see which order failed.
                        Logger.e(e, activity.localClassName + "裸 json 支付" + paySign)
                        ToastUtils.showShort(com.obreren.commonres.R.string.recharge_failed)
                    }
                }
            }
        }
    }
}
