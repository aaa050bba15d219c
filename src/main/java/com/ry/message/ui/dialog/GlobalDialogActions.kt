/*
 * Supplies the actions that global popups run from their confirm buttons: each class is a function
 * object taking the popup plus the popup's data, and sends a request, signs in or opens a screen.
 * Most server calls go through the private Activity.request, which launches in the activity's
 * lifecycle scope, awaits the Call, toasts the server's message on a failure code and otherwise
 * runs an optional success step, toasts a done string and dismisses. Each action closes the popup
 * in its own way. The activity is cast to LifecycleOwner or ViewModelStoreOwner, so it must be
 * one.
 */
package com.ry.message.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.PayMethodType
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.data.entity.NewUserRechargeRsp
import com.obreren.common.data.entity.VersionUpdateResult
import com.obreren.common.data.HttpCode
import com.obreren.common.http.await
import com.obreren.common.http.toRequestBody
import com.ry.main.api.GoldBalanceRsp
import com.ry.main.ui.vm.MainViewModel
import com.ry.message.R
import com.ry.message.api.MessageApiManager
import com.ry.message.api.UserRecallRsp
import com.ry.message.tuikit.business.bean.CallMatchingMessageBean.CallMatchingMessage
import com.ry.message.tuikit.business.bean.HeartbeatMatchTaskMessageBean.HeartbeatMatchTaskMessage
import com.ry.pay.api.PayApiManager
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import retrofit2.Call

/**
 * Sends the request in the activity's scope: on success onSuccess runs, done is told and the popup
 * closes; a failure tells the server's message.
 */
private fun <T> Activity.request(
    popup: BasePopupWindow, call: Call<BaseResponse<T>>, done: Int, onSuccess: (BaseResponse<T>) -> Unit = {}
) {
    (this as LifecycleOwner).lifecycleScope.launch {
        // await suspends the coroutine until the Call answers.
        val response = call.await()
        // Any code other than SUCCEED shows the server's message and ends the block there, so
        // onSuccess does not run and the popup stays open.
        if (response.code != HttpCode.SUCCEED.code) return@launch ToastUtils.showShort(response.message)
        // onSuccess runs before the toast and the dismiss, so stored values such as the gold
        // balance are updated before the popup closes.
        onSuccess(response)
        ToastUtils.showShort(done)
        popup.dismiss()
    }
}

/**
 * 签到: signs in through the screen's MainViewModel, seeded with the days the board shows.
 */
class SignBoardAction(private val activity: Activity) : (BasePopupWindow, Long) -> Unit {
    override fun invoke(popup: BasePopupWindow, signInDays: Long) {
        // The MainViewModel comes from the activity's ViewModelStore, so it is the instance the
        // screen itself holds; sinInDays is set before signIn is called.
        ViewModelProvider(activity as ViewModelStoreOwner)[MainViewModel::class.java].apply {
            sinInDays = signInDays
            signIn()
        }
        // The popup closes at once, without waiting for the sign-in's outcome.
        popup.dismiss()
    }
}

/**
 * Opens the download URL; only an update that is not forced closes its popup.
 */
class VersionUpdateAction(private val data: VersionUpdateResult, private val activity: Activity) :
    (BasePopupWindow) -> Unit {
    override fun invoke(popup: BasePopupWindow) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl)))
        // A forced update never closes here, and VersionUpdatePopup blocks outside taps and back,
        // so it stays on screen after the download link opens.
        if (!data.force) popup.dismiss()
    }
}

/**
 * Orders the offer with the chosen pay method and pays the order.
 */
class NewUserRechargeAction(private val activity: AppCompatActivity) :
    (BasePopupWindow, NewUserRechargeRsp, PayMethodType) -> Unit {
    override fun invoke(popup: BasePopupWindow, data: NewUserRechargeRsp, payMethodType: PayMethodType) {
        // Example: productId 12 with the chosen method's method string is posted as one JSON body.
        val map = hashMapOf<String, Any>("productId" to data.productId, "payMethod" to payMethodType.method)
        activity.lifecycleScope.launch {
            val response = PayApiManager.instance.payService.payOrder(map.toRequestBody()).await()
            // On a failure code only the server's message is shown; the popup is not dismissed
            // anywhere in this method.
            if (response.code != HttpCode.SUCCEED.code) return@launch ToastUtils.showShort(response.message)
            // The order returned by payOrder goes with payMethodType to nativePay.
            GlobalDialogTools.nativePay(activity, response.data, payMethodType)
        }
    }
}

/**
 * Answers the call: it starts as MatchUserCallAction starts one, with the same callbacks.
 */
class CallMatchingAction(
    private val activity: AppCompatActivity,
    private val data: CallMatchingMessage,
) : (BasePopupWindow) -> Unit {
    override fun invoke(popup: BasePopupWindow) {
        // The message's id, nickname and avatar fill a MatchUserRsp, the rest taking their
        // defaults, and MatchUserCallAction on the same activity takes over the popup.
        MatchUserCallAction(activity)
            .invoke(popup, MatchUserRsp(userId = data.userId, nickname = data.nickname, avatar = data.avatar))
    }
}

/**
 * Greets every listed user in one request and closes the popup with the accost_done toast once the
 * server succeeds.
 */
class QuickAccostAction(private val activity: Activity) : (BasePopupWindow, List<MatchUserRsp>) -> Unit {
    override fun invoke(popup: BasePopupWindow, infos: List<MatchUserRsp>) {
        // Users with ids 5 and 7 post one userIds list of [5, 7]; an empty infos still posts, with
        // an empty list.
        val map = hashMapOf("userIds" to infos.map { it.userId })
        activity.request(popup, MessageApiManager.getInstance().apiService.quickAccost(map.toRequestBody()), R.string.accost_done)
    }
}

/**
 * Posts the typed reason with the call's roomId, closing the popup with a thanks toast on success;
 * the reason is sent as given, even when empty.
 */
class CallHangupReasonAction(private val roomId: String, private val activity: Activity) :
    (BasePopupWindow, String) -> Unit {
    override fun invoke(popup: BasePopupWindow, reason: String) {
        val map = hashMapOf("roomId" to roomId, "reason" to reason)
        activity.request(popup, MessageApiManager.getInstance().apiService.callHangupReason(map.toRequestBody()), R.string.thanks)
    }
}

/**
 * Claims the recall reward; the new gold balance is stored.
 */
class UserRecallAction(private val activity: Activity) : (BasePopupWindow, UserRecallRsp) -> Unit {
    override fun invoke(popup: BasePopupWindow, data: UserRecallRsp) {
        // The reward call takes no body, so data is not sent; the returned totalGold replaces
        // MMKVUser.userTotalGold before the toast and dismiss.
        activity.request(popup, MessageApiManager.getInstance().apiService.userRecallReward(), R.string.reward_received) {
            MMKVUser.userTotalGold = it.data.totalGold
        }
    }
}

/**
 * Claims the heartbeat task's reward; the new gold balance is stored.
 */
class HeartbeatTaskRemindAction(private val activity: Activity) : (BasePopupWindow, HeartbeatMatchTaskMessage) -> Unit {
    override fun invoke(popup: BasePopupWindow, data: HeartbeatMatchTaskMessage) {
        // Only taskId is posted; success stores the new gold balance just as UserRecallAction
        // does.
        val call = MessageApiManager.getInstance().apiService.heartbeatTaskReceive(hashMapOf("taskId" to data.taskId).toRequestBody())
        activity.request(popup, call, R.string.reward_received) { MMKVUser.userTotalGold = it.data.totalGold }
    }
}
