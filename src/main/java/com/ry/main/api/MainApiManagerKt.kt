@file:JvmName("MainApiManagerKt")

package com.ry.main.api

fun getMainService(): MainService {
    return MainApiManager.instance.mainService
}
