/*
 * Remind flags from the server; missing fields decode as false.
 */
package com.obreren.common.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ActiveRemindRsp(
    val activityRemind: Boolean = false,
    val taskRemind: Boolean = false,
)
