/*
 * Sets up the shared COS service from a credential response, then uploads the single file at
 * imgPath. SingleMediaUploadListener carries the width, height and JS method name back to the web
 * view model.
 */
package com.ry.main.ui.vm

import com.obreren.common.awscos.AwsCosDirWrap
import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.tencentcos.CosCredentialEntity

internal class SingleMediaUploadCredentialCallback(
    private val useType: String,
    private val viewModel: WebViewModel,
    private val imgPath: String,
    private val width: Int,
    private val height: Int,
    private val callJSMethodName: String,
) : (BaseResponse<CosCredentialEntity>) -> Unit {
    override fun invoke(response: BaseResponse<CosCredentialEntity>) {
        AwsCosTools.getInstance().createCosService(response.data)
        val cosDir =
            if (useType == "video_show") {
                AwsCosDirWrap.wrapCosDir(useType + "/" + viewModel.userIdStr)
            } else AwsCosDirWrap.wrapUserCosDir(viewModel.userIdStr, useType)

        AwsCosTools.getInstance().upload(
            imgPath,
            cosDir,
            null,
            SingleMediaUploadListener(viewModel, width, height, callJSMethodName),
        )
    }
}
