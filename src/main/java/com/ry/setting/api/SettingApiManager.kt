package com.ry.setting.api

import com.obreren.common.http.RepositoryManager
import com.obreren.mvi.http.BaseApiManager

class SettingApiManager : RepositoryManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingApiManager()
        }
    }

    val settingService: SettingService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(SettingService::class.java)
    }
}
