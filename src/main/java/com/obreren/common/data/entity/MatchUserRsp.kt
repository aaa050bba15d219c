/*
 * Mutable serializable profile of one matched user, with gender stored as the integer type code
 * from Gender.
 */
package com.obreren.common.data.entity

import com.obreren.common.data.Gender
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to it: gender becomes
 * Woman's code, age 18, userId 0, and text fields empty.
 */
@Serializable
data class MatchUserRsp(
    var gender: Int = Gender.Woman.type,
    var nickname: String = "",
    var avatar: String = "",
    var userId: Long = 0,
    var age: Int = 18,
    var education: String = "",
    var occupation: String = "",
    var hometown: String = "",
)
