package com.ry.setting.ui.vm

import androidx.lifecycle.LifecycleOwner
import com.obreren.common.data.entity.MediaUploadEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The report's media upload, run by the caller's coroutine.
 */
internal fun reportMediaCoroutine(
    mediaList: List<MediaUploadEntity>,
    viewModel: ReportViewModel,
    targetUserId: Long,
    businessType: Int,
    contentId: Long,
    type: Int,
    text: String,
    lifecycleOwner: LifecycleOwner,
): suspend CoroutineScope.() -> Unit = {
    viewModel.upload(targetUserId, businessType, contentId, type, text, mediaList)
}
