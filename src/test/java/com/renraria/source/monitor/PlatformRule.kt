package com.renraria.source.monitor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.utils.KEY_HOST
import com.renraria.source.monitor.utils.KEY_NAME
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.mapToRequestBody
import com.renraria.source.monitor.utils.putString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import java.io.File
import java.time.Duration

/**
 * Starts the platform stand-in on a free port of 127.0.0.1 and points the app at it through the
 * app's own settings (host and port), as InputIpDialog stores them.
 */
class PlatformRule : ExternalResource() {
    lateinit var server: PlatformServer

    override fun before() {
        // Port 0 picks a free port; the real one is read through port().
        server = PlatformServer.start(0, File("stubs/platform-data.json"))
        // These are set before every test so host and port are present. Tests that need the
        // address dialog clear them.
        putString(KEY_HOST, "127.0.0.1")
        putString(KEY_PORT, server.port().toString())
    }

    override fun after() {
        server.stop()
    }

    /** Logs in through the app's API client and stores token and name as LoginActivity does. */
    fun login(user: String = "admin", password: String = "admin123") {
        val body = mutableMapOf("User" to user, "Password" to password, "Device" to "123").mapToRequestBody()
        // login is a suspend call, so the test thread blocks until the response arrives.
        val response = runBlocking { MonitorApiService.create().login(body) }
        putString(KEY_TOKEN, response.token)
        putString(KEY_NAME, user)
    }
}

/** Runs the main looper in steps until the condition holds (network calls run on other threads). */
fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // This fails after the timeout (8000 ms by default) instead of looping forever.
        assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
        // idleFor runs posted main-thread work, and the sleep gives background threads time to
        // post results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Builds and starts the activity that [from] started last, as Android would. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    // Reading the intent consumes it, so a second call sees the next started activity.
    val intent: Intent = shadowOf(from).nextStartedActivity
    assertTrue("expected ${type.name}, got ${intent.component}", intent.component?.className == type.name)
    // The intent is passed on so the new activity gets its extras.
    return Robolectric.buildActivity(type, intent).setup()
}
