/*
 * Outcome of a multi-file upload: success, or an error code and message.
 */
package com.obreren.common.tencentcos

interface CosMultiUploadListener {
    fun onSuccess()

    fun onFail(errorCode: Int, errorMessage: String?)
}
