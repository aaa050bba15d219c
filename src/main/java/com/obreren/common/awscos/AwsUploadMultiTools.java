/*
 * Uploads media entries one at a time, in list order, into one directory, and writes each returned
 * URL back onto its entry. An entry that already has a URL is not sent again; its URL goes
 * straight to the success handler, which advances uploadIndex. Both uploadIndex and uploadListener
 * live on the singleton, so a new call resets them for every batch.
 */
package com.obreren.common.awscos;

import com.obreren.common.data.entity.MediaUploadEntity;
import com.obreren.common.tencentcos.CosMultiUploadListener;
import com.obreren.common.tencentcos.CosSingleUploadListener;

import java.util.List;

/**
 * 多选动态添加图片视频上传工具类
 */
public class AwsUploadMultiTools {

    private static volatile AwsUploadMultiTools instance;

    private CosSingleUploadListener uploadListener;

    public static AwsUploadMultiTools getInstance() {
        if (instance == null) {
            synchronized (AwsUploadMultiTools.class) {
                if (instance == null) {
                    instance = new AwsUploadMultiTools();
                }
            }
        }
        return instance;
    }

    private int uploadIndex = 0;

    /**
     * An empty list throws IndexOutOfBoundsException at the first get. Example: A has imageUrl u1
     * and B has only a video path; A passes through onSuccess(u1), B is uploaded, its URL lands in
     * videoUrl, the index reaches 2 and listener.onSuccess fires.
     */
    public void updateMultiIMedia(String cosDir, List<MediaUploadEntity> mediaList,
                                  CosMultiUploadListener listener) {
        uploadIndex = 0;
        uploadListener = new CosSingleUploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                MediaUploadEntity entity = mediaList.get(uploadIndex);
                // The URL goes to imageUrl when the entry has an image path, else to videoUrl when
                // it has a video path; an entry with neither keeps no URL but still advances the
                // index.
                if (!entity.getImagePath().isEmpty()) {
                    entity.setImageUrl(imageUrl);
                } else if (!entity.getVideoPath().isEmpty()) {
                    entity.setVideoUrl(imageUrl);
                }
                uploadIndex++;
                if (uploadIndex < mediaList.size()) {
                    entity = mediaList.get(uploadIndex);
                    if (!entity.getImageUrl().isEmpty()) {
                        uploadListener.onSuccess(entity.getImageUrl());
                    } else if (!entity.getVideoUrl().isEmpty()) {
                        uploadListener.onSuccess(entity.getVideoUrl());
                    } else {
                        uploadMedia(cosDir,entity);
                    }
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onInitMultipleUploadSuccess(String uploadId) {
                // Stores the id on the current entry, and uploadMedia later passes it on to
                // upload.
                MediaUploadEntity entity = mediaList.get(uploadIndex);
                entity.setUploadId(uploadId);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failure ends the batch: the index stays on the failed entry and no later entry
                // starts.
                listener.onFail(errorCode, errorMessage);
            }
        };
        MediaUploadEntity mediaUploadEntity = mediaList.get(uploadIndex);
        if (!mediaUploadEntity.getImageUrl().isEmpty()) {
            uploadListener.onSuccess(mediaUploadEntity.getImageUrl());
        } else if (!mediaUploadEntity.getVideoUrl().isEmpty()) {
            uploadListener.onSuccess(mediaUploadEntity.getVideoUrl());
        } else {
            uploadMedia(cosDir,mediaUploadEntity);
        }
    }

    private void uploadMedia(String cosDir,MediaUploadEntity mediaUploadEntity) {
        String uploadFilePath = "";
        if (!mediaUploadEntity.getImagePath().isEmpty()) {
            // A non-empty compressed path is used in place of the original, and image paths are
            // checked before video paths.
            uploadFilePath = mediaUploadEntity.getImageCompressPath().isEmpty() ?
                    mediaUploadEntity.getImagePath() : mediaUploadEntity.getImageCompressPath();
        } else if (!mediaUploadEntity.getVideoPath().isEmpty()) {
            uploadFilePath = mediaUploadEntity.getVideoCompressPath().isEmpty() ?
                    mediaUploadEntity.getVideoPath() : mediaUploadEntity.getVideoCompressPath();
        }
        // Calls upload directly, so the typed methods' setup check does not apply here.
        AwsCosTools.getInstance().upload(uploadFilePath, cosDir,
                mediaUploadEntity.getUploadId(), uploadListener);
    }

    public void cancelUpload() {
        AwsCosTools.getInstance().cancelUpload();
        uploadListener = null;
    }

}
