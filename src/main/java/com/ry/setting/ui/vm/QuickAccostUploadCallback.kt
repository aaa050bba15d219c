/*
 * Handles a storage-credential response by setting up the shared AwsCosTools service with those
 * credentials. It then uploads the local file at path, and hands the upload result to a
 * CosUploadCallback that carries onSuccess and the view model.
 */
package com.ry.setting.ui.vm

import com.obreren.common.awscos.AwsCosDirWrap
import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.tencentcos.CosCredentialEntity

internal class QuickAccostUploadCallback(
    private val isAudio: Boolean,
    private val path: String,
    private val onSuccess: (url: String) -> Unit,
    private val viewModel: QuickAccostListViewModel
) : (BaseResponse<CosCredentialEntity>) -> Unit {
    override fun invoke(response: BaseResponse<CosCredentialEntity>) {
        AwsCosTools.getInstance().createCosService(response.data)
        // isAudio selects the quick-accost audio or image directory, and both are keyed by the
        // current MMKVUser.userId.
        AwsCosTools.getInstance().upload(
            path,
            if (isAudio) AwsCosDirWrap.wrapQuickAccostAudio(MMKVUser.userId)
            else AwsCosDirWrap.wrapQuickAccostImage(MMKVUser.userId), null,
            CosUploadCallback(onSuccess, viewModel)
        )
    }
}
