/*
 * Starts an avatar upload by fetching upload credentials, handing over a callback that holds the
 * user, path, upload id and this view model.
 */
package com.ry.main.ui.vm

import com.obreren.common.base.MviViewModel
import com.ry.main.ui.intent.CompleteInfoIntent
import com.ry.setting.api.uploadWithCosCredential

class CompleteInfoViewModel : MviViewModel<CompleteInfoIntent>() {
    /**
     * 上传头像
     */
    fun uploadAvatar(userId: String, imgPath: String, uploadId: String) {
        uploadWithCosCredential(CompleteInfoCosCredentialCallback(userId, imgPath, uploadId, this))
    }
}
