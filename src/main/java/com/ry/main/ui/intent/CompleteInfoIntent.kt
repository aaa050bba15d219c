/*
 * Results the complete-info screen collects; an uploaded avatar carries the user id and URL.
 */
package com.ry.main.ui.intent

import com.obreren.common.base.BusinessIntent

sealed class CompleteInfoIntent : BusinessIntent {
    data class AvatarUploaded(val userId: String, val url: String) : CompleteInfoIntent()
}
