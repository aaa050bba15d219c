/*
 * Copies the user id, nickname, avatar and city of a user-basics response into MMKVUser, replacing
 * any values stored before.
 */
package com.ry.main.ui.vm

import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.BaseResponse
import com.ry.main.api.UserBasicRsp

/**
 * Stores the user's basics.
 */
internal class UserBasicCallback : (BaseResponse<UserBasicRsp>) -> Unit {
    override fun invoke(it: BaseResponse<UserBasicRsp>) {
        MMKVUser.userId = it.data.userId
        MMKVUser.nickname = it.data.nickname
        MMKVUser.avatar = it.data.avatar
        MMKVUser.city = it.data.city
    }
}
