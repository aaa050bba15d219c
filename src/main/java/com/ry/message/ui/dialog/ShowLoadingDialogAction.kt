/*
 * Wraps a QuickPopup as a no-argument function that shows it when invoked.
 */
package com.ry.message.ui.dialog

import razerdp.widget.QuickPopup

internal class ShowLoadingDialogAction(private val loadingDialog: QuickPopup) :
    () -> Unit {
    override fun invoke() {
        loadingDialog.showPopupWindow()
    }

}
