/*
 * Collects a view model's _intent and _baseIntent flows in its own viewModelScope, from
 * construction on, into two lists. awaitIntent runs the main looper until an intent of type T has
 * been recorded and returns the latest such intent.
 */
package com.ry.testing

import androidx.lifecycle.viewModelScope
import com.obreren.common.base.MviViewModel
import com.obreren.mvi.base.BaseIntent
import kotlinx.coroutines.launch

/** Records what a view model emits to its screen. */
class Recorded<I : Any>(viewModel: MviViewModel<*>) {
    val intents = mutableListOf<I>()
    val baseIntents = mutableListOf<BaseIntent>()

    init {
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch { viewModel._intent.collect { intents.add(it as I) } }
        viewModel.viewModelScope.launch { viewModel._baseIntent.collect { baseIntents.add(it) } }
    }

    inline fun <reified T : I> awaitIntent(): T {
        waitUntil { intents.any { it is T } }
        return intents.filterIsInstance<T>().last()
    }
}
