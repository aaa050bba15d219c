package com.ry.setting.ui.vm

import com.obreren.common.base.MviViewModel
import com.obreren.common.tencentcos.CosSingleUploadListener

/**
 * Hands the uploaded URL to onSuccess; either way the loading popup ends, and a failure is told.
 */
internal class CosUploadCallback(
    private val onSuccess: (String) -> Unit,
    private val viewModel: MviViewModel<*>,
) : CosSingleUploadListener {
    override fun onSuccess(url: String) {
        viewModel.endLoading()
        onSuccess.invoke(url)
    }

    override fun onInitMultipleUploadSuccess(uploadId: String) = Unit

    override fun onProgress(currentSize: Long, totalSize: Long) = Unit

    override fun onFail(errorCode: Int, errorMessage: String?) {
        viewModel.endLoading(errorMessage)
    }
}
