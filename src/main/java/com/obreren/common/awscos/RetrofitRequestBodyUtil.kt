package com.obreren.common.awscos

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object RetrofitRequestBodyUtil {
    /**
     * A String becomes a text part; a File[] becomes one file part per file, named by the key and
     * carrying the file's name.
     */
    @JvmStatic
    fun getRequestBodyMap(params: Map<String, Any>): Map<String, RequestBody> {
        val map = LinkedHashMap<String, RequestBody>()
        params.forEach { (key, value) ->
            if (value is String) {
                map[key] = value.toRequestBody("text/plain".toMediaType())
            } else if (value is Array<*>) {
                value.filterIsInstance<File>().forEach {
                    map["$key\"; filename=\"${it.name}"] =
                        it.asRequestBody("application/octet-stream".toMediaType())
                }
            }
        }
        return map
    }
}
