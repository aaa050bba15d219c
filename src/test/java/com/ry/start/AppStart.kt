package com.ry.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ry.testing.StandIn
import com.ry.testing.texts
import com.ry.testing.windows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test: starts the stand-in server, launches the app as Android would (the
 * Application, then the launcher activity that the manifest names), lets it run for start.millis
 * (5 s by default) and leaves a PNG of each window and the texts on screen under target/start/.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("stand-in server: " + StandIn.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(launcher, launch).setup()
        val end = System.currentTimeMillis() + (System.getProperty("start.millis") ?: "5000").toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        val screenTexts = StringBuilder()
        windows().forEachIndexed { index, root ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "window-$index.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            screenTexts.append("# window $index\n")
            texts(root).filter { it.isNotBlank() }.forEach { screenTexts.append(it).append('\n') }
        }
        File(out, "texts.txt").writeText(screenTexts.toString())
        println(screenTexts)
    }
}
