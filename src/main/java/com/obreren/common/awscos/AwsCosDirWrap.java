/*
 * Builds storage key prefixes under the fixed user/ root by plain string concatenation; nothing is
 * validated, so a null id becomes the text null inside the key.
 */
package com.obreren.common.awscos;

import com.obreren.common.tencentcos.CosType;

/**
 * cos目录管理类
 */
public class AwsCosDirWrap {

    private static final String COS_USER_DIR = "user/";

    /**
     * 封装头像目录
     */
    public static String wrapAvatar(String userId) {
        return COS_USER_DIR + userId + CosType.Avatar.INSTANCE.getType();
    }

    /**
     * 封装帖子图片目录
     */
    public static String wrapDynamicImage(String userId) {
        return COS_USER_DIR + userId + CosType.DynamicImage.INSTANCE.getType();
    }

    /**
     * 封装帖子视频目录
     */
    public static String wrapDynamicVideo(String userId) {
        return COS_USER_DIR + userId + CosType.DynamicVideo.INSTANCE.getType();
    }

    /**
     * 封装用户cos目录
     */
    public static String wrapUserCosDir(String userId,String cosType) {
        // Unlike the CosType-based methods, this one inserts the separator itself:
        // wrapUserCosDir("42", "audio") gives "user/42/audio". The others append getType() right
        // after the id, so any separator there comes from that value.
        return COS_USER_DIR + userId + "/" + cosType;
    }

    /**
     * 封装自定义cos目录
     */
    public static String wrapCosDir(String dir) {
        // The caller supplies the whole path below the root, so "a/b" becomes "user/a/b".
        return COS_USER_DIR + dir;
    }

    /**
     * 封装秒回语音目录
     */
    public static String wrapQuickAccostAudio(String userId) {
        return COS_USER_DIR + userId + CosType.QuickAccostAudio.INSTANCE.getType();
    }

    public static String wrapQuickAccostImage(String userId) {
        return COS_USER_DIR + userId + CosType.QuickAccostImage.INSTANCE.getType();
    }

    public static String wrapAudioIntro(String userId) {
        return COS_USER_DIR + userId + CosType.AudioIntro.INSTANCE.getType();
    }
}
