@file:JvmName("FileApiManagerKt")

package com.obreren.common.awscos

/**
 * Java callers reach this as FileApiManagerKt.getFileApiService(), through the file's JvmName.
 */
fun getFileApiService(): FileService {
    return FileApiManager.instance.fileApiService
}
