/*
 * Kind of a picked local file, as LocalMediaEntity carries it.
 */
package com.obreren.common.tools

enum class MediaType {
    Photo,
    Video,
    Audio,
}
