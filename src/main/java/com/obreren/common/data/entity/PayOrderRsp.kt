/*
 * Carries a payment order response that kotlinx.serialization can decode, with missing keys
 * falling back to empty strings and a type of 1, and that Java serialization can also pass along.
 */
package com.obreren.common.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.json.JSONObject

/**
 * payInfo stays out of both formats, because one Transient annotation covers kotlinx and the other
 * covers Java serialization.
 */
@Serializable
data class PayOrderRsp(
    var appId: String = "",
    var timestamp: String = "",
    var nonceStr: String = "",
    var prepayId: String = "",
    var partnerId: String = "",
    var sign: String = "",
    var orderStr: String = "",
    var wapUrl: String = "",
    var type: Int = 1,
    var money: String = "",
    var title: String = "",
    var merchantNo: String = "",
) : java.io.Serializable {
    /**
     * The WeChat app-pay payload, set before it is handed to WeChat; never serialized.
     */
    @Transient
    @kotlin.jvm.Transient
    var payInfo: JSONObject? = null
}
