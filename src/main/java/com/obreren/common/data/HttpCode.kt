/*
 * Names the server response codes as singleton objects of a sealed class, so a when over them can
 * be exhaustive.
 */
package com.obreren.common.data

/**
 * Each object fixes its own code, and no two codes here repeat, so a lookup by Int value finds at
 * most one case.
 */
sealed class HttpCode(val code: Int) {
    //成功
    object SUCCEED: HttpCode(200)

    //未授权
    object UNAUTH: HttpCode(401)

    //封禁
    object BAN: HttpCode(1106)

    //未授权
    object UNAUTH_MOBILE: HttpCode(1039)

    //补签
    object SIGN_IN: HttpCode(1030)

    object UNMAINTAINED: HttpCode(1110)

    //未绑定银行卡
    object UNBOUND_CARD: HttpCode(1506)

    //注销中
    object Cancellation: HttpCode(1105)

    //未授权真实形象
    object UNAUTH_REAL_AVATAR: HttpCode(1038)

    //未授真实姓名
    object UNAUTH_REAL_NAME: HttpCode(1037)

    //本视频卡上播放超量
    object VIDEO_CARD_OVER: HttpCode(1074)

    //提醒
    object REMIND: HttpCode(2001)

    //提示用户未设置快捷搭讪
    object QUICK_ACCOST_NOT_SET: HttpCode(3001)

    //立即购买提示
    object RECHARGE_REMIND : HttpCode(120004)

    //首次立即购买弹窗提示
    object FIRST_RECHARGE_REMIND : HttpCode(120018)
}
