package com.ry.pay

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.obreren.common.data.entity.PayOrderRsp
import com.obreren.commonres.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import standin.pay.PaymentApps

/**
 * Hands orders to the payment apps and tells the user their answer, until it is released with its
 * activity.
 */
class PayHelper {
    private var released = false

    fun toALiPay(activity: Activity, orderStr: String) = pay("alipay", orderStr)

    fun toAliWapPay(activity: Activity, url: String) = pay("alipay-wap", url)

    fun toAliDgPay(activity: Activity, url: String) = pay("alipay-dg", url)

    fun toWechatMiniProgramPay(
        activity: Activity, appId: String, orderStr: String, money: String, merchantNo: String, title: String
    ) = pay("wechat-mini-program", JSONObject(mapOf("appId" to appId, "orderStr" to orderStr, "money" to money,
        "merchantNo" to merchantNo, "title" to title)).toString())

    /**
     * The WeChat app-pay payload: the order's own when the server sent one as orderStr, else built
     * from its fields.
     */
    suspend fun toWechatPay(paySign: PayOrderRsp): String = withContext(Dispatchers.Default) {
        paySign.orderStr.ifEmpty {
            JSONObject(
                mapOf(
                    "appid" to paySign.appId, "partnerid" to paySign.partnerId, "prepayid" to paySign.prepayId,
                    "noncestr" to paySign.nonceStr, "timestamp" to paySign.timestamp, "package" to "Sign=WXPay",
                    "sign" to paySign.sign,
                )
            ).toString()
        }
    }

    /**
     * Hands the order to the payment app of channel and tells its answer.
     */
    fun pay(channel: String, order: String) {
        val result = PaymentApps.pay(channel, order)
        if (released) return
        ToastUtils.showShort(
            when (result) {
                PaymentApps.Result.PAID -> R.string.recharge_success
                PaymentApps.Result.CANCELLED -> R.string.recharge_cancel
                PaymentApps.Result.FAILED -> R.string.recharge_failed
                else -> com.ry.main.R.string.recharge_unpaid
            }
        )
    }

    fun release() {
        released = true
    }
}
