/*
 * Opens a recharge dialog fragment chosen by the code of a start-call response.
 */
package com.ry.message.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.obreren.common.arouter.RouterTools
import com.obreren.common.data.HttpCode
import com.obreren.common.data.RechargeBusinessType
import com.obreren.common.data.RechargeFromPage
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.StartCallRsp

/**
 * Handles a failed start-call response. The activity's fragment manager hosts the dialog.
 */
internal class MatchUserCallRechargeAction(private val activity: AppCompatActivity) :
    (BaseResponse<StartCallRsp>) -> Unit {
    /**
     * Only the RECHARGE_REMIND and FIRST_RECHARGE_REMIND codes open a dialog; any other code does
     * nothing.
     */
    override fun invoke(response: BaseResponse<StartCallRsp>) {
        if (response.code == HttpCode.RECHARGE_REMIND.code) {
            // Opens the quick recharge dialog, with the call-match page as its source, under the
            // tag "recharge".
            RouterTools.User.getRechargeDialogFragment(
                activity, RechargeFromPage.CallMatchPage, RechargeBusinessType.Quick
            ).show(activity.supportFragmentManager, "recharge")
        } else if (response.code == HttpCode.FIRST_RECHARGE_REMIND.code) {
            // The first-recharge dialog gets its own tag, so it is distinct from the "recharge"
            // fragment.
            RouterTools.User.getFirstRechargeDialogFragment(activity, 5)
                .show(activity.supportFragmentManager, "first_recharge")
        }
    }
}
