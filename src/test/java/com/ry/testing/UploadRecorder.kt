/*
 * Collects the callbacks of a COS upload so a test can wait on done, which turns true on the first
 * success or failure. Progress and multipart-start callbacks are ignored.
 */
package com.ry.testing

import com.obreren.common.tencentcos.CosMultiUploadListener
import com.obreren.common.tencentcos.CosSingleUploadListener

/** Records what an upload reports. */
class UploadRecorder : CosSingleUploadListener, CosMultiUploadListener {
    val urls = mutableListOf<String>()
    val failures = mutableListOf<Pair<Int, String?>>()
    var successes = 0

    val done get() = successes + urls.size + failures.size > 0

    override fun onSuccess(url: String) {
        urls.add(url)
    }

    override fun onSuccess() {
        successes++
    }

    override fun onInitMultipleUploadSuccess(uploadId: String) = Unit

    override fun onProgress(currentSize: Long, totalSize: Long) = Unit

    override fun onFail(errorCode: Int, errorMessage: String?) {
        failures.add(errorCode to errorMessage)
    }
}
