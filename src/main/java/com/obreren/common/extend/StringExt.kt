package com.obreren.common.extend

import com.blankj.utilcode.util.StringUtils

/**
 * A string resource's text.
 */
fun Int.asString(): String = StringUtils.getString(this)
