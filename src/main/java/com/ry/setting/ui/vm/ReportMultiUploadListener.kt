package com.ry.setting.ui.vm

import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.tencentcos.CosMultiUploadListener

/**
 * Submits the report once every item is uploaded; a failure ends the loading popup and is told.
 */
internal class ReportMultiUploadListener(
    private val viewModel: ReportViewModel,
    private val targetUserId: Long,
    private val businessType: Int,
    private val contentId: Long,
    private val type: Int,
    private val text: String,
    private val mediaList: List<MediaUploadEntity>,
) : CosMultiUploadListener {
    override fun onSuccess() {
        viewModel.submit(targetUserId, businessType, contentId, type, text, mediaList)
    }

    override fun onFail(errorCode: Int, errorMessage: String?) {
        viewModel.endLoading(errorMessage)
    }
}
