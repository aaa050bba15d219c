package com.obreren.common.http

import com.obreren.common.data.entity.BaseResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface BaseService {
    /**
     * 上传文件: parts objectKey and files; answers the files' URLs.
     */
    @Multipart
    @POST("file/upload")
    fun uploadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Call<BaseResponse<List<String>>>
}
