package com.zaldaren.cpa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaldaren.cpa.AppDriver.dialog
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.page.LaunchActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stand-in server and points the app at it, runs the real App
 * and LaunchActivity under Robolectric, follows the activities that start, prints the texts each
 * screen (and a dialog on top of it) shows and writes a PNG of the last window. Left out of the plain
 * test run (surefire excludes StartApp*).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The server has to be up before the app starts, since the launch talks to it.
        println("stand-in server: ${AppDriver.serve().baseUrl}")
        var activity: Activity = AppDriver.start(LaunchActivity::class.java)
        // Follows each activity the previous one starts; the loop ends when none starts.
        while (true) {
            println("== ${activity.javaClass.simpleName}: ${texts(activity).joinToString(" | ")}")
            activity = AppDriver.next(activity) ?: break
        }
        val dialog = dialog()
        dialog?.let { println("== dialog ${it.javaClass.simpleName}: ${texts(it.window!!.decorView).joinToString(" | ")}") }
        val root = activity.window.decorView
        // The last window's size; the native graphics mode draws real pixels into this bitmap.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
        }
        // The system property screenshot.dir overrides the output folder.
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png")
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${out.absolutePath} ${bmp.width}x${bmp.height}")
    }
}
