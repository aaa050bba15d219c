package com.obreren.common

import com.obreren.common.data.MMKVDevice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 统计事件: today's launch counts, and the gold values reported to it.
 */
class AppStatisticalEvent private constructor() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppStatisticalEvent() }
    }

    val todayLaunch get() = MMKVDevice.todayLaunch

    val todayLoginLauncher get() = MMKVDevice.todayLoginLauncher

    val reported = linkedMapOf<String, Long>()

    /**
     * Counts a launch of the app, and a launch while signed in; a new day starts from zero.
     */
    fun launch(signedIn: Boolean) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (MMKVDevice.launchDay != today) {
            MMKVDevice.launchDay = today
            MMKVDevice.todayLaunch = 0
            MMKVDevice.todayLoginLauncher = 0
        }
        MMKVDevice.todayLaunch++
        if (signedIn) MMKVDevice.todayLoginLauncher++
    }

    fun setTotalGoldBalance(gold: Long) {
        reported["totalGoldBalance"] = gold
    }

    fun setBagGoldBalance(gold: Long) {
        reported["bagGoldBalance"] = gold
    }

    fun setObrerenGold(gold: Long) {
        reported["obrerenGold"] = gold
    }

    fun setBarbieGold(gold: Long) {
        reported["barbieGold"] = gold
    }

    fun setLetParkGold(gold: Long) {
        reported["letParkGold"] = gold
    }
}
