/*
 * Holds one process-wide FileApiManager, created under a lock on first access, and exposes its
 * Retrofit-built FileService through a top-level function.
 */
package com.obreren.common.awscos

import com.obreren.common.http.RepositoryManager
import com.obreren.mvi.http.BaseApiManager

class FileApiManager : RepositoryManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileApiManager()
        }
    }

    /**
     * Built on first read from the inherited httpClient; later reads return that same service
     * instance.
     */
    val fileApiService: FileService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(FileService::class.java)
    }
}

/**
 * Java callers reach this as FileApiManagerKt.getFileApiService().
 */
fun getFileApiService(): FileService {
    return FileApiManager.instance.fileApiService
}
