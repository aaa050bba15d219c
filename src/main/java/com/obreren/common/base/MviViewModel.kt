package com.obreren.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.obreren.common.data.HttpCode
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.http.await
import com.obreren.mvi.base.BaseIntent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * The screen collects _intent and _baseIntent. A response whose code is not 200, and a request
 * that failed (code -1), take the failure path.
 */
abstract class MviViewModel<I : BusinessIntent> : ViewModel() {
    val _intent = MutableSharedFlow<I>(extraBufferCapacity = 64)

    val _baseIntent = MutableSharedFlow<BaseIntent>(extraBufferCapacity = 64)

    fun <T> emitCoroutine(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }

    /**
     * Ends the loading popup, and tells the failure when there is one.
     */
    fun endLoading(failure: String? = null) {
        emitCoroutine(_baseIntent, BaseIntent.DismissLoadingDialog)
        failure?.let { ToastUtils.showShort(it) }
    }

    fun <T> Call<BaseResponse<T>>.httpCoroutine(
        fail: (BaseResponse<T>) -> Unit = {},
        success: (Boolean, BaseResponse<T>) -> Unit = { _, _ -> },
        action: (BaseResponse<T>) -> Unit = {},
    ) = httpCoroutine2(false, fail = fail, callback = success, success = action)

    /**
     * isShowLoading shows the loading popup while the request runs; start runs before it.
     */
    fun <T> Call<BaseResponse<T>>.httpCoroutine2(
        isShowLoading: Boolean = true,
        start: () -> Unit = {},
        fail: (BaseResponse<T>) -> Unit = {},
        callback: (Boolean, BaseResponse<T>) -> Unit = { _, _ -> },
        success: (BaseResponse<T>) -> Unit = {},
        onSuccess: (BaseResponse<T>) -> Unit = {},
    ) {
        val call = this
        viewModelScope.launch {
            if (isShowLoading) _baseIntent.emit(BaseIntent.ShowLoadingDialog())
            start()
            val response = call.await()
            if (isShowLoading) _baseIntent.emit(BaseIntent.DismissLoadingDialog)
            val isSuccess = response.code == HttpCode.SUCCEED.code
            if (isSuccess) {
                success(response)
                onSuccess(response)
            } else {
                fail(response)
            }
            callback(isSuccess, response)
        }
    }
}
