/*
 * Gives other modules direct entry points to the call room and to the recharge popups. Each one is
 * built from its class rather than looked up by route.
 */
package com.obreren.common.arouter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.obreren.common.data.RechargeBusinessType
import com.obreren.common.data.RechargeFromPage
import com.ry.live.ui.C2CCallRoomActivity
import com.ry.user.ui.RechargeDialogFragment

/**
 * The screens that other modules open; ARouter finds no routes here, so they are reached directly.
 */
object RouterTools {
    object Message {
        fun startC2CCallRoomActivity(activity: Activity) {
            // The call room reads its room from CallEngine when it is created. CallEngine.call
            // must therefore run first, or the screen finishes at once.
            activity.startActivity(Intent(activity, C2CCallRoomActivity::class.java))
        }
    }

    object User {
        fun getRechargeDialogFragment(
            activity: Activity, fromPage: RechargeFromPage, businessType: RechargeBusinessType
        ): DialogFragment = RechargeDialogFragment.quick(fromPage, businessType)

        fun getFirstRechargeDialogFragment(activity: Activity, from: Int): DialogFragment =
            RechargeDialogFragment.first(from)
    }
}
