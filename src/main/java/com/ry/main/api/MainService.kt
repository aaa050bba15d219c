/*
 * Retrofit calls of the main screen. Each returns a Call of BaseResponse that the caller runs, for
 * example with await.
 */
package com.ry.main.api

import com.obreren.common.data.entity.ActiveRemindRsp
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.MatchUserRsp
import kotlinx.serialization.json.JsonElement
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainService {
    /**
     * 进入App; city arrives URL-encoded.
     */
    @POST("app/enter")
    fun enterApp(@Query(value = "city", encoded = true) city: String, @Body body: RequestBody): Call<BaseResponse<EnterAppRsp>>

    @GET("user/gold/balance")
    fun goldBalance(): Call<BaseResponse<GoldBalanceRsp>>

    /**
     * Answers whose data has no model come back as a raw JsonElement.
     */
    @POST("user/invite/bind")
    fun bindInvite(@Body body: RequestBody): Call<BaseResponse<JsonElement>>

    @POST("user/sign/in")
    fun signIn(): Call<BaseResponse<JsonElement>>

    @GET("user/basic")
    fun userBasic(): Call<BaseResponse<UserBasicRsp>>

    /**
     * The list is the data field itself, so an answer with no data field makes BaseResponse.data
     * throw.
     */
    @GET("match/user/list")
    fun matchUserList(): Call<BaseResponse<List<MatchUserRsp>>>

    @GET("activity/remind")
    fun activityRemind(): Call<BaseResponse<ActiveRemindRsp>>

    @POST("client/report")
    fun clientReport(@Body body: RequestBody): Call<BaseResponse<JsonElement>>
}
