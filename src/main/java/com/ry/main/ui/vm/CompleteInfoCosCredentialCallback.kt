/*
 * Takes a storage credential response, first sets up the shared COS service from its data, then
 * uploads the avatar at imgPath under uploadId. CompleteInfoUploadListener passes the result on to
 * the view model.
 */
package com.ry.main.ui.vm

import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.tencentcos.CosCredentialEntity

internal class CompleteInfoCosCredentialCallback(
    private val userId: String,
    private val imgPath: String,
    private val uploadId: String,
    private val viewModel: CompleteInfoViewModel,
) : (BaseResponse<CosCredentialEntity>) -> Unit {
    override fun invoke(response: BaseResponse<CosCredentialEntity>) {
        AwsCosTools.getInstance().createCosService(response.data)
        AwsCosTools.getInstance().uploadUserAvatar(
            userId,
            imgPath,
            uploadId,
            CompleteInfoUploadListener(
                userId,
                viewModel
            )
        )
    }
}
