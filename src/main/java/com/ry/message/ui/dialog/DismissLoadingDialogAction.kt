package com.ry.message.ui.dialog

import kotlin.jvm.functions.Function0
import razerdp.widget.QuickPopup

/**
 * Wraps dismissing the loading popup as a no-argument callback.
 */
internal class DismissLoadingDialogAction(private val loadingDialog: QuickPopup) :
Function0<Unit> {
    override fun invoke() {
        loadingDialog.dismiss()
    }
}
