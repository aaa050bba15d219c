package com.ry.main.ui.vm

import com.obreren.common.tencentcos.CosSingleUploadListener
import com.ry.main.ui.intent.CompleteInfoIntent
import com.ry.setting.ui.vm.CosUploadCallback

/**
 * Hands the avatar's URL to the screen; either way the loading popup ends, and a failure is told.
 */
internal class CompleteInfoUploadListener(userId: String, viewModel: CompleteInfoViewModel) :
    CosSingleUploadListener by CosUploadCallback({
        viewModel.emitCoroutine(viewModel._intent, CompleteInfoIntent.AvatarUploaded(userId, it))
    }, viewModel)
