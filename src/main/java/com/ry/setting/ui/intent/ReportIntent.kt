/*
 * The report screen's intents: AddMediaList carries chosen media of one type, and ReportSuccess is
 * one shared object with no data.
 */
package com.ry.setting.ui.intent

import com.obreren.common.base.BusinessIntent
import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tools.MediaType

sealed class ReportIntent : BusinessIntent {
    data class AddMediaList(val type: MediaType, val list: List<MediaUploadEntity>) : ReportIntent()

    object ReportSuccess : ReportIntent()
}
