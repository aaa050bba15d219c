package com.obreren.common.tencentcos

/**
 * cos目录类型; each value carries its own leading separator, as it is appended right after the
 * user id.
 */
sealed class CosType(val type: String) {
    object Avatar : CosType("/avatar")
    object DynamicImage : CosType("/dynamic/image")
    object DynamicVideo : CosType("/dynamic/video")
    object QuickAccostAudio : CosType("/quickAccost/audio")
    object QuickAccostImage : CosType("/quickAccost/image")
    object AudioIntro : CosType("/audioIntro")
    object Report : CosType("report")
}
