/*
 * Drives the report screen. It turns picked media into upload entities, sends the report, and
 * emits intents for the UI. A report without media goes straight to submit. A report with media is
 * handed to reportMediaCoroutine on the IO dispatcher. upload fetches storage credentials, shows a
 * loading dialog, and starts a multi-file upload whose ReportMultiUploadListener receives the same
 * report fields. submit builds the request body and emits ReportSuccess once the request's success
 * block runs.
 */
package com.ry.setting.ui.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.awscos.AwsUploadMultiTools
import com.obreren.common.base.MviViewModel
import com.obreren.common.data.entity.LocalMediaEntity
import com.obreren.common.data.entity.MediaUploadEntity
import com.obreren.common.extend.asString
import com.obreren.common.http.toRequestBody
import com.obreren.common.tencentcos.CosType
import com.obreren.common.tools.MediaType
import com.obreren.commonres.R
import com.obreren.mvi.base.BaseIntent
import com.ry.setting.api.getSettingService
import com.ry.setting.ui.intent.ReportIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportViewModel : MviViewModel<ReportIntent>() {
    fun mediaDispose(result: List<LocalMediaEntity>?) {
        // type ends up as the mediaType of the last item in result, even when that item is neither
        // photo nor video and so adds no entity. For example, [Photo, Video] yields two entities
        // and type Video.
        var type: MediaType = MediaType.Photo
        mutableListOf<MediaUploadEntity>().apply {
            result?.forEach {
                type = it.mediaType
                when (it.mediaType) {
                    MediaType.Photo -> add(MediaUploadEntity(imagePath = it.path))
                    MediaType.Video -> add(MediaUploadEntity(videoPath = it.path))
                    else -> Unit
                }
            }
            // This return leaves mediaDispose itself, because apply is inline. A null or empty
            // result, or one with no photos or videos, emits nothing.
            if (isEmpty()) return
            emitCoroutine(_intent, ReportIntent.AddMediaList(type, this))
        }

    }

    fun report(
        lifecycleOwner: LifecycleOwner,
        targetUserId: Long,
        businessType: Int,
        contentId: Long,
        type: Int,
        text: String,
        mediaList: List<MediaUploadEntity>,
    ) {
        // Without media there is nothing to upload, so the report is submitted on the calling
        // coroutine context. Otherwise the media path runs on Dispatchers.IO.
        if (mediaList.isEmpty()) {
            submit(targetUserId, businessType, contentId, type, text, mediaList)
        } else {
            viewModelScope.launch(
                Dispatchers.IO,
                block = reportMediaCoroutine(
                    mediaList,
                    this,
                    targetUserId,
                    businessType,
                    contentId,
                    type,
                    text,
                    lifecycleOwner
                )
            )
        }
    }

    internal fun upload(
        targetUserId: Long,
        businessType: Int,
        contentId: Long,
        type: Int,
        text: String,
        mediaList: List<MediaUploadEntity>,
    ) {
        // The loading dialog is dismissed here only on failure. On success it stays open while
        // updateMultiIMedia uploads with the new credentials.
        getSettingService().getCosCredential().httpCoroutine2(
            false, {
                emitCoroutine(_baseIntent, BaseIntent.ShowLoadingDialog(R.string.uploading.asString()))
            },
            callback = { success, _ ->
                if (!success) emitCoroutine(_baseIntent, BaseIntent.DismissLoadingDialog)
            }, onSuccess = {
                AwsCosTools.getInstance().createCosService(it.data)
                AwsUploadMultiTools.getInstance().updateMultiIMedia(
                    CosType.Report.type, mediaList,
                    ReportMultiUploadListener(
                        this, targetUserId, businessType, contentId, type, text, mediaList
                    )
                )
            })
    }

    internal fun submit(
        targetUserId: Long,
        businessType: Int,
        contentId: Long,
        type: Int,
        text: String,
        mediaList: List<MediaUploadEntity>,
    ) {
        val map = HashMap<String, Any>()
        // A non-positive targetUserId is left out of the body entirely rather than sent.
        if (targetUserId > 0) {
            map["targetUserId"] = targetUserId
        }
        map["businessType"] = businessType
        map["contentId"] = contentId
        map["type"] = type
        map["content"] = text
        if (mediaList.isNotEmpty()) {
            val list = mutableListOf<String>()
            // Resource type follows the last added media: 1 for image, 2 for video
            var fileType = 1
            // An entity with an imageUrl counts as an image even if it also has a videoUrl, and
            // entities with neither URL are skipped. For example, [image a, video b] sends
            // reportResource [a, b] with reportResourceType 2.
            mediaList.forEach {
                when {
                    it.imageUrl.isNotEmpty() -> {
                        fileType = 1
                        list.add(it.imageUrl)
                    }
                    it.videoUrl.isNotEmpty() -> {
                        fileType = 2
                        list.add(it.videoUrl)
                    }
                }
            }
            // If no entity has a URL, both resource keys are omitted, and the report goes out as
            // text only.
            if (list.isNotEmpty()) {
                map["reportResourceType"] = fileType
                map["reportResource"] = list
            }
        }

        getSettingService().report(map.toRequestBody()).httpCoroutine {
            emitCoroutine(_intent, ReportIntent.ReportSuccess)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The upload helper is a process-wide singleton, so cancelling here stops a running upload
        // from outliving this view model.
        AwsUploadMultiTools.getInstance().cancelUpload()
    }
}
