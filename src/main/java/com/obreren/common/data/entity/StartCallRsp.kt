/*
 * Answer to starting a call. Every field has a default, so a field the server leaves out decodes
 * as empty or zero.
 */
package com.obreren.common.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class StartCallRsp(
    val roomId: String = "",
    val ownerId: Long = 0,
    val toUserId: Long = 0,
    val toUserNick: String = "",
    val toUserAvatar: String = "",
    val price: Long = 0,
    val token: String = "",
    val freeVideoSecond: Int = 0,
    val videoShow: Boolean = false,
)
