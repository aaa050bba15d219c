package com.obreren.common.data

import com.google.gson.Gson
import com.obreren.common.data.entity.AppConfigV2

/**
 * Values of the device, whoever is signed in.
 */
object MMKVDevice {
    var city by MMKVValue("device", "")
    var launchDay by MMKVValue("device", "")
    var todayLaunch by MMKVValue("device", 0L)
    var todayLoginLauncher by MMKVValue("device", 0L)
    private var appConfig by MMKVValue("device", "")

    /**
     * A copy of the stored config; assigning one stores it.
     */
    var appConfigV2: AppConfigV2
        get() = Gson().fromJson(appConfig, AppConfigV2::class.java) ?: AppConfigV2()
        set(value) {
            appConfig = Gson().toJson(value)
        }
}
