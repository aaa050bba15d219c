/*
 * Declares the setting module's Retrofit calls: a GET for the temporary credential that
 * uploadWithCosCredential fetches before uploads, and a POST that submits a report body.
 */
package com.ry.setting.api

import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.tencentcos.CosCredentialEntity
import kotlinx.serialization.json.JsonElement
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingService {
    /**
     * 获取上传临时密钥
     */
    @GET("cos/credential")
    fun getCosCredential(): Call<BaseResponse<CosCredentialEntity>>

    /**
     * 举报
     */
    @POST("user/report")
    fun report(@Body body: RequestBody): Call<BaseResponse<JsonElement>>
}
