/*
 * Retrofit builder for a given client, with its base URL from Settings and kotlinx JSON.
 */
package com.obreren.mvi.http

import com.obreren.mvi.Settings
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object BaseApiManager {
    /**
     * Unknown keys are ignored, and a null for a non-null property takes its default. Null
     * properties are left out when encoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    fun getRetrofit(httpClient: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(Settings["api.base.url"])
        .client(httpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
}
