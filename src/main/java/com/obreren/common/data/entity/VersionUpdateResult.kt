package com.obreren.common.data.entity

/**
 * A new version; a forced one cannot be closed without updating.
 */
data class VersionUpdateResult(
    val title: String,
    val content: String,
    val force: Boolean,
    val versionName: String,
    val downloadUrl: String,
)
