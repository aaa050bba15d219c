package com.ry.main.ui.intent

import com.obreren.common.base.BusinessIntent

sealed class WebIntent : BusinessIntent {
    /**
     * Asks the page to call its JS method with the given argument.
     */
    data class CallJSMethod(val methodName: String, val argument: String) : WebIntent()
}
