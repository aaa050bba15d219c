/*
 * Holds the setting module's shared Retrofit service and the step that opens every upload shown
 * here: uploadWithCosCredential fetches a temporary storage credential while the uploading dialog
 * shows, then hands a successful answer to the caller's callback, which starts the upload. From
 * then on the upload's listener ends loading.
 */
package com.ry.setting.api

import com.obreren.common.base.MviViewModel
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.extend.asString
import com.obreren.common.http.RepositoryManager
import com.obreren.common.tencentcos.CosCredentialEntity
import com.obreren.commonres.R
import com.obreren.mvi.base.BaseIntent
import com.obreren.mvi.http.BaseApiManager

class SettingApiManager : RepositoryManager() {
    companion object {
        /**
         * A synchronized lazy, so concurrent first reads still make one manager.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingApiManager()
        }
    }

    val settingService: SettingService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(SettingService::class.java)
    }
}

fun getSettingService(): SettingService {
    // Reaches the shared manager's service, creating both on first use.
    return SettingApiManager.instance.settingService
}

/**
 * Shows the uploading popup and hands a fresh upload credential to onCredential; a failed request
 * ends the popup. The upload's listener ends it after that.
 */
fun MviViewModel<*>.uploadWithCosCredential(onCredential: (BaseResponse<CosCredentialEntity>) -> Unit) {
    // The loading dialog shows before the credential request.
    getSettingService().getCosCredential().httpCoroutine2(
        false, { emitCoroutine(_baseIntent, BaseIntent.ShowLoadingDialog(R.string.uploading.asString())) },
        callback = { success, _ ->
            if (!success) emitCoroutine(_baseIntent, BaseIntent.DismissLoadingDialog)
        }, onSuccess = onCredential
    )
}
