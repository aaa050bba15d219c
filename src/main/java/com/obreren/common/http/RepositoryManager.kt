/*
 * Each instance has its own OkHttp client, which stops connecting after 15 seconds and reading
 * after 30.
 */
package com.obreren.common.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

open class RepositoryManager {
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}
