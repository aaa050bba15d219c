/*
 * Takes a storage credential response, sets up the shared COS service from its data, then uploads
 * mediaList in one batch. MultiMediaUploadListener receives the list and the JS method name so it
 * can report results through the web view model.
 */
package com.ry.main.ui.vm

import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.awscos.AwsUploadMultiTools
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tencentcos.CosCredentialEntity

internal class MultiMediaUploadCredentialCallback(
    private val useType: String,
    private val mediaList: List<MediaUploadEntity>,
    private val viewModel: WebViewModel,
    private val callJSMethodName: String,
) : (BaseResponse<CosCredentialEntity>) -> Unit {
    override fun invoke(response: BaseResponse<CosCredentialEntity>) {
        AwsCosTools.getInstance().createCosService(response.data)
        // Objects go under the prefix "<userId>/<useType>/", for example "42/album/".
        AwsUploadMultiTools.getInstance().updateMultiIMedia(
            MMKVUser.userId + "/" + useType + "/",
            mediaList,
            MultiMediaUploadListener(
                viewModel,
                mediaList,
                callJSMethodName,
            ),
        )
    }
}
