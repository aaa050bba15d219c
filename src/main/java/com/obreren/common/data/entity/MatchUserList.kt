/*
 * Serializable wrapper for a list of matched users; a missing list decodes as empty.
 */
package com.obreren.common.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class MatchUserList(val matchUserList: List<MatchUserRsp> = emptyList())
