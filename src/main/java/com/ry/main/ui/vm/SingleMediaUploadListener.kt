/*
 * Hands every single-upload callback to a CosUploadCallback and gives it only the success step, so
 * loading has already ended when the page receives the URL and the sizes captured here.
 */
package com.ry.main.ui.vm

import com.obreren.common.tencentcos.CosSingleUploadListener
import com.ry.main.ui.intent.WebIntent
import com.ry.setting.ui.vm.CosUploadCallback
import org.json.JSONObject

/**
 * Asks the page to call callJSMethodName with the URL, width and height.
 */
internal class SingleMediaUploadListener(
    viewModel: WebViewModel,
    width: Int,
    height: Int,
    callJSMethodName: String,
) : CosSingleUploadListener by CosUploadCallback({
    /**
     * it is the uploaded URL, and width and height are passed through unchanged.
     */
    val argument = JSONObject().put("url", it).put("width", width).put("height", height)
    viewModel.emitCoroutine(viewModel._intent, WebIntent.CallJSMethod(callJSMethodName, argument.toString()))
}, viewModel)
