package com.ry.message.ui.dialog

import kotlin.jvm.functions.Function0
import razerdp.widget.QuickPopup

/**
 * Wraps showing the loading popup as a no-argument callback.
 */
internal class ShowLoadingDialogAction(private val loadingDialog: QuickPopup) :
    Function0<Unit> {
    override fun invoke() {
        loadingDialog.showPopupWindow()
    }

}
