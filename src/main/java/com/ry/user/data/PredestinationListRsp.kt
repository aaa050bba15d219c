/*
 * Carries one user's id, avatar, nickname, registration time and a boolean flag as a
 * kotlinx-serializable record.
 */
package com.ry.user.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when input omits any of them.
 */
@Serializable
data class PredestinationListRsp(
    /**
     * 用户id
     */
    var userId: Long = 0L,
    /**
     * 头像
     */
    var avatar: String = "",
    /**
     * 昵称
     */
    var nickname: String = "",
    /**
     * 注册时间
     */
    var registerTime: String = "",
    var hitOnMe: Boolean = false
)
