package com.obreren.common.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * originData is the raw data field, null when the server sent none; data reads it as non-null.
 */
@Serializable
data class BaseResponse<T>(
    val code: Int = 0,
    val message: String = "",
    @SerialName("data") val originData: T? = null,
) {
    val data: T get() = originData!!
}
