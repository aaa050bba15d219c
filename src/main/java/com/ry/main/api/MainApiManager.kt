/*
 * A single shared manager builds one MainService lazily, and getMainService is the way to reach
 * it.
 */
package com.ry.main.api

import com.obreren.common.http.RepositoryManager
import com.obreren.mvi.http.BaseApiManager

class MainApiManager : RepositoryManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MainApiManager()
        }
    }

    /**
     * Built on first use, on this manager's own OkHttp client.
     */
    val mainService: MainService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(MainService::class.java)
    }
}

fun getMainService(): MainService {
    return MainApiManager.instance.mainService
}
