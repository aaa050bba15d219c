package com.ry.main.ui.vm

import com.obreren.common.base.MviViewModel
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.MediaUploadEntity
import com.ry.main.ui.intent.WebIntent
import com.ry.setting.api.uploadWithCosCredential

class WebViewModel : MviViewModel<WebIntent>() {
    val userIdStr: String get() = MMKVUser.userId

    /**
     * The page's single upload; the URL, width and height go back to callJSMethodName.
     */
    fun uploadSingleMedia(useType: String, imgPath: String, width: Int, height: Int, callJSMethodName: String) {
        uploadWithCosCredential(
            SingleMediaUploadCredentialCallback(useType, this, imgPath, width, height, callJSMethodName)
        )
    }

    /**
     * The page's multiple upload; the list of URLs goes back to callJSMethodName.
     */
    fun uploadMultiMedia(useType: String, mediaList: List<MediaUploadEntity>, callJSMethodName: String) {
        uploadWithCosCredential(MultiMediaUploadCredentialCallback(useType, mediaList, this, callJSMethodName))
    }
}
