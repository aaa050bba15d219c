package com.ry.live

import com.ry.live.base.C2CCallRoomInfo

/**
 * The call's own state: the room and the camera. The RTC engine that would carry the media is a
 * device and renderer, and is not part of this build.
 */
class CallEngine private constructor() {
    companion object {
        private val singleton by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CallEngine() }

        @JvmStatic
        fun getInstance() = singleton
    }

    var roomInfo: C2CCallRoomInfo? = null
        private set

    var isCameraEnabled = false
        private set

    fun call(roomInfo: C2CCallRoomInfo) {
        this.roomInfo = roomInfo
    }

    fun enableCamera(on: Boolean) {
        isCameraEnabled = on
    }

    fun hangUp() {
        roomInfo = null
        isCameraEnabled = false
    }
}
