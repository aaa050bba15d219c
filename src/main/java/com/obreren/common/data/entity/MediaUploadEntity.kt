/*
 * Upload state of one image or video; every field starts empty.
 */
package com.obreren.common.data.entity

data class MediaUploadEntity(
    var imagePath: String = "",
    var videoPath: String = "",
    var imageCompressPath: String = "",
    var videoCompressPath: String = "",
    var imageUrl: String = "",
    var videoUrl: String = "",
    var uploadId: String = "",
)
