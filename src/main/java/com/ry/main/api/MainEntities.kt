/*
 * Request and answer bodies of the main requests.
 */
package com.ry.main.api

import com.obreren.common.data.entity.UserRecallData
import kotlinx.serialization.Serializable

/**
 * Today's launch counts, matching AppStatisticalEvent's todayLaunch and todayLoginLauncher.
 */
data class EnterAppPost(val todayLaunch: Long, val todayLoginLauncher: Long)

/**
 * Every field has a default, so a field the server leaves out decodes as empty, false or null.
 */
@Serializable
data class EnterAppRsp(
    val userRecallData: UserRecallData? = null,
    val hd: Boolean = false,
    val quickReplyVOList: List<String> = emptyList(),
    val withdrawal: Boolean = false,
    val fateMatchUser: Boolean = false,
    val isOpenYouthMode: Boolean = false,
)

@Serializable
data class GoldBalanceRsp(
    val totalGold: Long = 0,
    val giveAmount: Long = 0,
    val bagAmount: Long = 0,
)

@Serializable
data class UserBasicRsp(
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val city: String = "",
)
