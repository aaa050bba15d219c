package com.obreren.common.tencentcos

import kotlinx.serialization.Serializable

/**
 * 临时密钥
 */
@Serializable
data class CosCredentialEntity(
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val sessionToken: String = "",
)
