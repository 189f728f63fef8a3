/*
 * Starts the app's launcher activity under Robolectric with native graphics and follows the splash
 * screen to whichever activity it starts next. It then renders that screen to a PNG and prints its
 * visible texts. Time is moved forward on the paused main looper rather than waited for, so the
 * splash's delays run in test time. printTexts walks the final window's view tree depth first.
 */
package com.valtenix.smooth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtenix.smooth.ui.splash.AdOpenActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.TestServer

/**
 * The start command (README): launches the launcher activity through MyApp as a device would,
 * lets the splash hand over, saves a screenshot to target/start.png and prints the texts shown.
 * Run with `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The value is unused; the line is there only to initialize the test server before the
        // activity makes its first requests.
        TestServer.server
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var shown: Activity = Robolectric.buildActivity(AdOpenActivity::class.java, launch).setup().get()
        // Four seconds of main-looper time let the splash's timers run and hand over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // If the splash started nothing, the splash itself is the screen that gets captured.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(type, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = shown.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("build/app/target/start.png")
        // For PNG the quality argument has no effect, because the format is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${shown.javaClass.name}")
        println("Screenshot: ${png.absolutePath}")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown) return
        // Buttons and other TextView subclasses are printed too, while blank texts are left out.
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
