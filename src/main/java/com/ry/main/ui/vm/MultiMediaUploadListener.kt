/*
 * Once every item of a multiple upload succeeds, loading ends and the page is asked, through a
 * WebIntent.CallJSMethod, to run callJSMethodName with a JSON array of the items' URLs; a failure
 * ends loading with its message.
 */
package com.ry.main.ui.vm

import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tencentcos.CosMultiUploadListener
import com.ry.main.ui.intent.WebIntent
import org.json.JSONArray

internal class MultiMediaUploadListener(
    private val viewModel: WebViewModel,
    private val mediaList: List<MediaUploadEntity>,
    private val callJSMethodName: String,
) : CosMultiUploadListener {
    override fun onSuccess() {
        viewModel.endLoading()
        // Each item gives its imageUrl, or its videoUrl when imageUrl is empty, in mediaList
        // order.
        val urls = JSONArray(mediaList.map { it.imageUrl.ifEmpty { it.videoUrl } })
        viewModel.emitCoroutine(viewModel._intent, WebIntent.CallJSMethod(callJSMethodName, urls.toString()))
    }

    override fun onFail(errorCode: Int, errorMessage: String?) {
        viewModel.endLoading(errorMessage)
    }
}
