/*
 * Declares the message module's Retrofit calls; each posts to a path relative to the base URL and
 * returns a Call that does nothing until awaited, as the global popup actions do.
 */
package com.ry.message.api

import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.StartCallRsp
import com.ry.main.api.GoldBalanceRsp
import kotlinx.serialization.json.JsonElement
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Bodies are JSON built from maps by toRequestBody in the callers; JsonElement answers are read
 * only for their code and message, and the two reward calls answer a GoldBalanceRsp whose
 * totalGold is stored.
 */
interface MessageService {
    /**
     * 发起通话
     */
    @POST("call/start")
    fun startCall(@Body body: RequestBody): Call<BaseResponse<StartCallRsp>>

    /**
     * 挂断原因
     */
    @POST("call/hangup/reason")
    fun callHangupReason(@Body body: RequestBody): Call<BaseResponse<JsonElement>>

    /**
     * 一键搭讪
     */
    @POST("quick/accost")
    fun quickAccost(@Body body: RequestBody): Call<BaseResponse<JsonElement>>

    /**
     * 领取召回奖励
     */
    @POST("user/recall/reward")
    fun userRecallReward(): Call<BaseResponse<GoldBalanceRsp>>

    /**
     * 领取心动任务奖励
     */
    @POST("task/heartbeat/receive")
    fun heartbeatTaskReceive(@Body body: RequestBody): Call<BaseResponse<GoldBalanceRsp>>
}
