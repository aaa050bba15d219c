package com.ry.testing

import android.os.Looper
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The stand-in back end for tests: one server a JVM, its URL handed to the app as api.base.url.
 */
object StandIn {
    val baseUrl: String =
        System.getProperty("api.base.url") ?: ApiServer.start(0).baseUrl().also {
            System.setProperty("api.base.url", it)
        }

    /** Calls the stand-in directly and answers its JSON. */
    fun call(path: String, body: String? = null): JSONObject {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return JSONObject(connection.inputStream.use { String(it.readBytes()) })
    }

    fun state(): JSONObject = call("admin/state").getJSONObject("data")

    fun reset() = call("admin/reset", "{}")

    fun patchMe(fields: String) = call("admin/user", fields)
}

/** Runs the main looper until the condition holds. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The text of the latest toast; utilcodex shows its own view, so it is read from there. */
fun latestToastText(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast()
        ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
