package com.ry.message.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obreren.common.data.entity.PayOrderRsp
import com.ry.pay.PayHelper

/**
 * Releases the helper when its activity ends, so that no answer is told to a closed screen.
 */
class PayLifecycleObserver(private val payHelper: PayHelper) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            payHelper.release()
            source.lifecycle.removeObserver(this)
        }
    }
}

/**
 * Hands paySign.payInfo to WeChat app pay.
 */
internal fun callWx(activity: AppCompatActivity, paySign: PayOrderRsp) {
    PayHelper().pay("wechat", paySign.payInfo.toString())
}
