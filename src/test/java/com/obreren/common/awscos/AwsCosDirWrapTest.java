/*
 * Pins the object keys AwsCosDirWrap builds for a user id: each user method puts the id after
 * user/ and then a fixed folder, while wrapUserCosDir takes the folder as an argument.
 */
package com.obreren.common.awscos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AwsCosDirWrapTest {

    @Test
    public void wrapsEachDirectoryUnderTheUser() {
        assertEquals("user/42/avatar", AwsCosDirWrap.wrapAvatar("42"));
        assertEquals("user/42/dynamic/image", AwsCosDirWrap.wrapDynamicImage("42"));
        assertEquals("user/42/dynamic/video", AwsCosDirWrap.wrapDynamicVideo("42"));
        assertEquals("user/42/quickAccost/audio", AwsCosDirWrap.wrapQuickAccostAudio("42"));
        assertEquals("user/42/quickAccost/image", AwsCosDirWrap.wrapQuickAccostImage("42"));
        assertEquals("user/42/audioIntro", AwsCosDirWrap.wrapAudioIntro("42"));
        assertEquals("user/42/img", AwsCosDirWrap.wrapUserCosDir("42", "img"));
        // wrapCosDir gets a whole path and only adds the user/ prefix, so the id ends up last.
        assertEquals("user/video_show/42", AwsCosDirWrap.wrapCosDir("video_show/42"));
    }
}
