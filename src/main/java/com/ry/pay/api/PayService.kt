/*
 * Declares the payment order call and holds one shared PayApiManager that builds PayService from
 * the base Retrofit client on first use; NewUserRechargeAction orders through it before paying.
 */
package com.ry.pay.api

import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.PayOrderRsp
import com.obreren.common.http.RepositoryManager
import com.obreren.mvi.http.BaseApiManager
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PayService {
    /**
     * 下单: productId and payMethod; answers the order to pay.
     */
    @POST("pay/order")
    fun payOrder(@Body body: RequestBody): Call<BaseResponse<PayOrderRsp>>
}

class PayApiManager : RepositoryManager() {
    companion object {
        /**
         * The SYNCHRONIZED lazy keeps instance single even when first read from several threads at
         * once.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PayApiManager() }
    }

    val payService: PayService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(PayService::class.java)
    }
}
