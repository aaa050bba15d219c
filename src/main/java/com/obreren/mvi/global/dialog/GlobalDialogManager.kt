package com.obreren.mvi.global.dialog

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * Shows global popups on the activity in front and keeps the types that are showing.
 */
class GlobalDialogManager private constructor() {
    companion object {
        private val singleton by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GlobalDialogManager() }

        @JvmStatic
        fun getInstance() = singleton
    }

    /**
     * What shows a popup (GlobalDialogTools.showGlobalDialog), handed in when the app starts.
     */
    var showGlobalDialog: ((Activity, GlobalDialogType, Any?) -> Unit)? = null

    val showing = mutableSetOf<GlobalDialogType>()

    /**
     * Asks for the popup of type with its data on the activity in front.
     */
    fun showDialog(type: GlobalDialogType, data: Any?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        showing.add(type)
        showGlobalDialog?.invoke(activity, type, data)
    }

    fun dismissDialog(type: GlobalDialogType) {
        showing.remove(type)
    }
}
