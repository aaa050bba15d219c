/*
 * Starts a call to a matched user from a popup. It builds a centered loading popup, posts a
 * startCall request carrying the target user's id, and hands the request's start, flow, error and
 * success stages to separate callback objects.
 */
package com.ry.message.ui.dialog

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obreren.common.R
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.http.httpCoroutine
import com.obreren.common.http.toRequestBody
import com.ry.message.api.MessageApiManager
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

class MatchUserCallAction(private val activity: AppCompatActivity) : (BasePopupWindow, MatchUserRsp) -> Unit {
    override fun invoke(popupWindow: BasePopupWindow, data: MatchUserRsp) {
        // The loading popup ignores outside taps and has a transparent background. The same
        // instance goes to both the start and flow callbacks, so they act on one popup.
        val quickPopup = QuickPopupBuilder.with(activity)
            .contentView(R.layout.dialog_loading)
            .config(QuickPopupConfig().gravity(Gravity.CENTER).outSideDismiss(false).outSideTouchable(false).backgroundColor(0))
            .build()
        val map = HashMap<String, Any?>()
        // The map becomes the request body, and its nullable values let userId go in exactly as
        // received.
        map["toUserId"] = data.userId
        map["type"] = 2
        // The request runs in the activity's lifecycleScope, so it is cancelled when that
        // activity is destroyed.
        MessageApiManager.getInstance().apiService.startCall(map.toRequestBody()).httpCoroutine(
            activity.lifecycleScope,
            startCallback = ShowLoadingDialogAction(quickPopup),
            flowCoroutineCallback = DismissLoadingDialogAction(quickPopup),
            errorCallback = MatchUserCallRechargeAction(activity),
            successCallback = MatchUserCallStartAction(popupWindow, activity),
        )
    }
}
