package com.obreren.common.data.entity

import kotlinx.serialization.Serializable

/**
 * The offer shown to a user who comes back.
 */
@Serializable
data class UserRecallData(
    val title: String = "",
    val content: String = "",
    val reward: Long = 0,
)
