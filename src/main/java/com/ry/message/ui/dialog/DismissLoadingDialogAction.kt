/*
 * Wraps a QuickPopup as a no-argument function that dismisses it when invoked.
 */
package com.ry.message.ui.dialog

import razerdp.widget.QuickPopup

internal class DismissLoadingDialogAction(private val loadingDialog: QuickPopup) :
    () -> Unit {
    override fun invoke() {
        loadingDialog.dismiss()
    }
}
