package com.obreren.common.data.entity

import com.obreren.common.tools.MediaType

/**
 * A file picked on the device.
 */
data class LocalMediaEntity(val path: String, val mediaType: MediaType)
