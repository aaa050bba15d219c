/*
 * Payment channels, each with its integer method code.
 */
package com.obreren.common.data

enum class PayMethodType(val method: Int) {
    ALiPay(1),
    WechatPay(2),
}
