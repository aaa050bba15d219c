/*
 * Gives the message module one shared MessageApiManager whose MessageService is built from the
 * base Retrofit client on first use.
 */
package com.ry.message.api

import com.obreren.common.data.entity.UserRecallData
import com.obreren.common.http.RepositoryManager
import com.obreren.mvi.http.BaseApiManager

/**
 * The user-recall offer, under the name the message module gives it.
 */
typealias UserRecallRsp = UserRecallData

class MessageApiManager : RepositoryManager() {
    companion object {
        /**
         * With SYNCHRONIZED, concurrent first calls to getInstance still create only one manager.
         */
        private val singleton by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MessageApiManager() }

        @JvmStatic
        fun getInstance() = singleton
    }

    /**
     * Built once per manager, on the httpClient it inherits from RepositoryManager.
     */
    val apiService: MessageService by lazy {
        BaseApiManager.getRetrofit(httpClient).build()
            .create(MessageService::class.java)
    }
}
