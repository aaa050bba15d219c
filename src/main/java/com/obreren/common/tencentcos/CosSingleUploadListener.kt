/*
 * Callbacks of one upload: its multipart id once started, byte progress, URL or error.
 */
package com.obreren.common.tencentcos

interface CosSingleUploadListener {
    fun onSuccess(url: String)

    fun onInitMultipleUploadSuccess(uploadId: String)

    fun onProgress(currentSize: Long, totalSize: Long)

    fun onFail(errorCode: Int, errorMessage: String?)
}
