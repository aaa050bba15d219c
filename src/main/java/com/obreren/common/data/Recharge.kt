/*
 * Where a recharge popup was opened from, and its kind.
 */
package com.obreren.common.data

/**
 * 充值入口页面
 */
enum class RechargeFromPage {
    CallMatchPage,
}

/**
 * 充值业务类型
 */
enum class RechargeBusinessType {
    Quick,
}
