/*
 * Room of a one-to-one call: both users, the price, the token and the free video seconds, as
 * CallEngine holds it.
 */
package com.ry.live.base

enum class RoomType {
    VIDEO_CALL,
}

data class LiveUser(val userId: String, val nickname: String, val avatar: String)

/**
 * 一对一通话房间
 */
data class C2CCallRoomInfo(
    val roomId: String,
    val ownerId: String,
    val roomType: RoomType,
    val self: LiveUser,
    val other: LiveUser,
    val price: Long,
    val token: String,
    val freeVideoSecond: Int = 0,
    val videoShow: Boolean = false,
)
