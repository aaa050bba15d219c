package com.obreren.common.data.event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * One sticky flow per tag class: a receiver gets the latest value posted under its tag.
 */
object SharedFlowBus {
    private val flows = ConcurrentHashMap<Class<*>, MutableSharedFlow<Any>>()

    private fun flow(tag: Any) = flows.getOrPut(tag.javaClass) {
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    fun post(tag: Any, value: Any) {
        flow(tag).tryEmit(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observe(tag: T): SharedFlow<T> = flow(tag) as SharedFlow<T>
}
