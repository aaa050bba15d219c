/*
 * Builds the global popups on a centred layout: MessagePopup fills a title and a message, wires
 * the close button to dismiss and shows a confirm button only when an onConfirm action is given.
 * Each subclass maps one message payload to that title and text and binds its action to the
 * payload, so tapping confirm calls action(popup, data) and leaves closing to the action.
 * VersionUpdatePopup and NewUserRechargePopup add to the base setup in their own init blocks,
 * which run after MessagePopup's. InputCallHangupReasonPopup stands apart, on its own edit-text
 * layout.
 */
package com.ry.message.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obreren.common.data.PayMethodType
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.data.entity.NewUserRechargeRsp
import com.obreren.mvi.tools.RxClickTools.setOnShakeProofClickListener
import com.ry.message.R
import com.ry.message.api.UserRecallRsp
import com.ry.message.tuikit.business.bean.CallMatchingMessageBean.CallMatchingMessage
import com.ry.message.tuikit.business.bean.HeartbeatMatchTaskMessageBean.HeartbeatMatchTaskMessage
import com.ry.message.tuikit.business.bean.RechargeSuccessMessageBean.RechargeSuccessMessage
import com.ry.message.tuikit.business.bean.RedPacketMessageBean.RedPacketMessage
import com.ry.message.tuikit.business.bean.SpeedMatchingGuideMessageBean.SpeedMatchingGuideMessage
import com.ry.message.tuikit.business.bean.TaskReceiveRemindMessageBean.TaskReceiveRemindMessage
import com.ry.message.tuikit.business.bean.V2RedPacketMessageBean.V2RedPacketMessage
import razerdp.basepopup.BasePopupWindow

/**
 * A global popup: a title, a text and a close button and, where onConfirm is given, a button with
 * the text confirm that runs it.
 */
open class MessagePopup(
    context: Context,
    title: String,
    message: String,
    confirm: Int = 0,
    layoutId: Int = R.layout.popup_message,
    onConfirm: ((BasePopupWindow) -> Unit)? = null,
) : BasePopupWindow(context) {
    init {
        // The layout given must hold tvTitle, tvMessage, btnClose and btnConfirm, since each is
        // looked up below.
        setContentView(layoutId)
        setPopupGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = message
        findViewById<View>(R.id.btnClose).setOnShakeProofClickListener { dismiss() }
        findViewById<TextView>(R.id.btnConfirm).apply {
            // Without onConfirm the button is hidden and confirm is never read, so its default of
            // 0 never reaches setText.
            if (onConfirm == null) {
                visibility = View.GONE
            } else {
                // With onConfirm given, confirm must be a real string resource id; setText(0)
                // throws, as 0 names no resource.
                setText(confirm)
                // The popup itself, not the button, is handed on, so the action can dismiss it.
                setOnShakeProofClickListener { onConfirm(this@MessagePopup) }
            }
        }
    }
}

/**
 * The title is sign_board_title formatted with signInDays, and infos such as ["Day 1", "Day 2"]
 * show as two lines; confirming hands signInDays to the action.
 */
class SignBoardPopup(context: Context, signInDays: Long, infos: List<String>, action: (BasePopupWindow, Long) -> Unit) :
    MessagePopup(
        context, context.getString(R.string.sign_board_title, signInDays), infos.joinToString("\n"),
        R.string.sign_in, onConfirm = { action(it, signInDays) }
    )

/**
 * A forced update has no close button and ignores outside taps and back presses.
 */
class VersionUpdatePopup(
    context: Context,
    title: String,
    content: String,
    force: Boolean,
    versionName: String,
    downloadUrl: String,
    action: (BasePopupWindow) -> Unit,
) : MessagePopup(context, "$title $versionName", content, R.string.update, onConfirm = action) {
    init {
        // Runs after MessagePopup's init, so hiding btnClose here undoes the close wiring made
        // there; with outside taps and back also blocked, only the action can close a forced
        // update.
        if (force) {
            findViewById<View>(R.id.btnClose).visibility = View.GONE
            setOutSideDismiss(false)
            setBackPressEnable(false)
        }
    }
}

/**
 * This and the info popups below pass no onConfirm, so only their close button shows.
 */
class WarningRemindPopup(context: Context, title: String, desc: String) : MessagePopup(context, title, desc)

class RedPacketPopup(context: Context, data: RedPacketMessage) : MessagePopup(context, data.title, data.content)

class RechargeSuccessPopup(context: Context, data: RechargeSuccessMessage) :
    MessagePopup(context, data.title, data.content)

class V2RedPacketPopup(context: Context, data: V2RedPacketMessage) : MessagePopup(context, data.title, data.content)

class SpeedMatchGuidePopup(context: Context, data: SpeedMatchingGuideMessage) :
    MessagePopup(context, data.title, data.content)

class TaskReceiveRemindPopup(context: Context, data: TaskReceiveRemindMessage) :
    MessagePopup(context, data.title, data.content)

/**
 * The title is fixed and the message is only the caller's nickname; confirm is labelled answer.
 */
class CallMatchingPopup(context: Context, data: CallMatchingMessage, action: (BasePopupWindow) -> Unit) :
    MessagePopup(context, context.getString(R.string.call_matching_title), data.nickname, R.string.answer, onConfirm = action)

/**
 * Nicknames are joined by joinToString's default ", ", so users A and B show as "A, B"; the whole
 * list goes to the action.
 */
class QuickAccostPopup(context: Context, infos: List<MatchUserRsp>, action: (BasePopupWindow, List<MatchUserRsp>) -> Unit) :
    MessagePopup(
        context, context.getString(R.string.quick_accost_title), infos.joinToString { it.nickname },
        R.string.accost, onConfirm = { action(it, infos) }
    )

/**
 * Confirm is labelled receive and hands the unchanged payload to the action.
 */
class UserRecallPopup(context: Context, data: UserRecallRsp, action: (BasePopupWindow, UserRecallRsp) -> Unit) :
    MessagePopup(context, data.title, data.content, R.string.receive, onConfirm = { action(it, data) })

/**
 * Shows the heartbeat task message and, like UserRecallPopup, hands it unchanged to the action.
 */
class FriendInteractionPopup(
    context: Context,
    data: HeartbeatMatchTaskMessage,
    action: (BasePopupWindow, HeartbeatMatchTaskMessage) -> Unit,
) : MessagePopup(context, data.title, data.content, R.string.receive, onConfirm = { action(it, data) })

/**
 * 新手首充: one button a pay method.
 */
class NewUserRechargePopup(
    context: Context,
    data: NewUserRechargeRsp,
    action: (BasePopupWindow, NewUserRechargeRsp, PayMethodType) -> Unit,
) : MessagePopup(
    context, data.title, data.content, R.string.alipay, R.layout.popup_message_with_image,
    { action(it, data, PayMethodType.ALiPay) }
) {
    // The image layout must also hold btnCancel, which here acts as the second pay button: it runs
    // the action with WechatPay instead of closing, while btnConfirm, labelled alipay, runs it
    // with ALiPay.
    init {
        findViewById<TextView>(R.id.btnCancel).setOnShakeProofClickListener {
            action(this, data, PayMethodType.WechatPay)
        }
    }
}

/**
 * Asks why the call was hung up; confirming hands the text to the action.
 */
class InputCallHangupReasonPopup(context: Context, action: (BasePopupWindow, String) -> Unit) :
    BasePopupWindow(context) {
    /**
     * Cancel only dismisses; confirm hands the text to the action and leaves closing to it.
     */
    init {
        setContentView(R.layout.dialog_edit_text)
        setPopupGravity(Gravity.CENTER)
        val editText = findViewById<EditText>(R.id.editText)
        findViewById<View>(R.id.btnCancel).setOnShakeProofClickListener { dismiss() }
        findViewById<View>(R.id.btnConfirm).setOnShakeProofClickListener {
            // Surrounding spaces are trimmed, so "  busy " arrives as "busy" and an empty box as
            // an empty string.
            action(this, editText.text.toString().trim())
        }
    }
}
