/*
 * When the popup it is attached to closes, it tells the global dialog manager to dismiss the
 * MatchUserCall dialog type.
 */
package com.ry.message.ui.dialog

import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import razerdp.basepopup.BasePopupWindow

class MatchUserDismissListener:BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        GlobalDialogManager.getInstance().dismissDialog(GlobalDialogType.MatchUserCall)
    }
}
