package com.obreren.common.data.entity

/**
 * 新手首充: the offer that the popup sells.
 */
data class NewUserRechargeRsp(val productId: String, val title: String, val content: String)
