package com.obreren.common.http

import com.obreren.common.data.HttpCode
import com.obreren.common.data.entity.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Runs the request on the IO dispatcher; a failed request answers code -1 with its cause.
 */
suspend fun <T> Call<BaseResponse<T>>.await(): BaseResponse<T> = withContext(Dispatchers.IO) {
    try {
        execute().let { it.body() ?: BaseResponse(it.code(), it.message()) }
    } catch (e: Exception) {
        BaseResponse(-1, e.toString())
    }
}

/**
 * startCallback runs before the request and flowCoroutineCallback after it whatever the outcome;
 * then errorCallback gets a response whose code is not 200 and successCallback any other.
 */
fun <T> Call<BaseResponse<T>>.httpCoroutine(
    scope: CoroutineScope,
    startCallback: () -> Unit,
    flowCoroutineCallback: () -> Unit,
    errorCallback: (BaseResponse<T>) -> Unit,
    successCallback: (BaseResponse<T>) -> Unit,
) {
    scope.launch {
        startCallback.invoke()
        val response = await()
        flowCoroutineCallback.invoke()
        if (response.code == HttpCode.SUCCEED.code) successCallback.invoke(response) else errorCallback.invoke(response)
    }
}
