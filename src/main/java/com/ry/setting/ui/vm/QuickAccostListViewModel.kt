package com.ry.setting.ui.vm

import com.obreren.common.base.BusinessIntent
import com.obreren.common.base.MviViewModel
import com.ry.setting.api.uploadWithCosCredential

class QuickAccostListViewModel : MviViewModel<BusinessIntent>() {
    /**
     * 上传快捷搭讪的语音或图片
     */
    fun upload(isAudio: Boolean, path: String, onSuccess: (String) -> Unit) {
        // The credential goes to a QuickAccostUploadCallback made with the file's type, path, the
        // caller's onSuccess and this view model.
        uploadWithCosCredential(QuickAccostUploadCallback(isAudio, path, onSuccess, this))
    }
}
