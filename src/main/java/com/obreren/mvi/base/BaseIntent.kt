package com.obreren.mvi.base

/**
 * Screen events that every view model shares.
 */
sealed class BaseIntent {
    data class ShowLoadingDialog(val message: String = "") : BaseIntent()

    object DismissLoadingDialog : BaseIntent()
}
