package com.renraria.source.monitor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import platform.PlatformServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (not one of the tests): starts the platform stand-in on 127.0.0.1,
 * launches the manifest's launcher activity under Robolectric as Android would, follows the
 * activities the app starts, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // A port of 0, the default when no "port" property is set, lets the server take any free
        // port, so the real one is read back from server.port().
        val server = PlatformServer.start(Integer.getInteger("port", 0), File("stubs/platform-data.json"))
        println("platform stand-in on 127.0.0.1:${server.port()} (enter it in the app's server dialog)")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // Follows the chain of started activities until one starts no other; activity is then the
        // last screen built.
        while (intent != null) {
            println("start ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = null
            // Each step runs 100 ms of main-looper time and also sleeps 20 ms of real time so work
            // off the main thread can progress. That allows at most about 4 s of looper time per
            // screen.
            for (step in 1..40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                // Keeps polling while nothing has been started, and stops at the first started
                // activity.
                intent = shadowOf(activity).nextStartedActivity ?: continue
                break
            }
        }
        println("screen reached: ${activity!!.javaClass.simpleName}")
        printTexts(activity.window.decorView, "  ")
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("dialog shown:")
            printTexts(it.window!!.decorView, "  ")
        }
        server.stop()
    }

    private fun printTexts(view: View, indent: String) {
        // Skips views that are invisible or gone, together with everything inside them.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // An empty field prints its hint in parentheses.
            println("$indent${view.javaClass.simpleName}: ${view.text.ifEmpty { "(${view.hint})" }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
