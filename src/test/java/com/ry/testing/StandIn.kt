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

/** The root view of every window on screen, the activity's first. */
@Suppress("UNCHECKED_CAST")
fun windows(): List<android.view.View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>)
        .filter { it.isAttachedToWindow }
}

/** The visible texts of a view tree. */
fun texts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the newest window. */
fun topWindowTexts(): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    return texts(windows().last())
}

/** The views of a tree, itself first; popups' decor views hide their content from findViewById. */
fun views(view: android.view.View): List<android.view.View> =
    listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Clicks the first shown view with this id in the newest window. */
fun clickInTopWindow(id: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    views(windows().last()).first { it.id == id && it.isShown }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun loadingShown() = windows().flatMap { views(it) }.any { it.id == com.obreren.common.R.id.progressBar && it.isShown }

/** MainActivity once its start-up requests are done, with no popup from them: no recall offer, no match. */
fun quietMainActivity(): com.ry.main.ui.MainActivity {
    StandIn.patchMe("""{"recall": null, "freeVideoCards": 0}""")
    val activity = org.robolectric.Robolectric.buildActivity(com.ry.main.ui.MainActivity::class.java).setup().get()
    waitUntil { latestToastText() == "今日免费视频卡已用完" && !loadingShown() }
    com.obreren.mvi.global.dialog.GlobalDialogManager.getInstance().showing.clear()
    return activity
}
