/*
 * Holds one entry's fields, encodable by kotlinx.serialization and Java serialization alike.
 */
package com.ry.user.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts input with fields missing.
 */
@Serializable
open class ActiveRsp(
    var id: Long = 0,
    var reward: String = "",
    var total: String = "",
    var icon: String = "",
    var name: String = "",
    var status: Int = 0,
    var target: Int = 0,
) : java.io.Serializable
