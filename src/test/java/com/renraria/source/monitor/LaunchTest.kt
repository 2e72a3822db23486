package com.renraria.source.monitor

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.renraria.source.monitor.page.LoginActivity
import com.renraria.source.monitor.page.MainActivity
import com.renraria.source.monitor.page.SplashActivity
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.putString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: the splash shows the stored logo and after 800 ms opens the screen the token check picks. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val platform = PlatformRule()

    /**
     * Builds the splash through setup(), so its delayed check is already scheduled.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Runs the splash's 800 ms wait and the token check; returns the class of the screen it opened. */
    private fun opened(splash: SplashActivity): String? {
        // The 800 ms wait runs on the main looper; the token check then answers asynchronously, so
        // the start is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).peekNextStartedActivity().component?.className
    }

    @Test
    fun validTokenShowsLogoThenOpensMain() {
        platform.login()
        // The stored logo is decoded into a bitmap; only the drawable's type is checked.
        putString(KEY_LOGO, "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
        val splash = launch()
        assertTrue(splash.findViewById<ImageView>(R.id.img_logo).drawable is BitmapDrawable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // At 700 ms the delay has not run out, so nothing has started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        opened(splash)
        val main = next(splash, MainActivity::class.java).get()
        waitUntil { main.supportFragmentManager.fragments.isNotEmpty() }
    }

    @Test
    fun anyOtherTokenOutcomeOpensLogin() {
        val login = LoginActivity::class.java.name
        assertEquals("no token", login, opened(launch()))
        putString(KEY_TOKEN, "")
        // An empty token leads to login, just as a missing one does.
        assertEquals("empty token", login, opened(launch()))
        putString(KEY_TOKEN, "unknown")
        assertEquals("token the server refuses", login, opened(launch()))
        platform.login()
        // A valid token with no server to confirm it still leads to login.
        platform.server.stop()
        assertEquals("no server", login, opened(launch()))
    }
}
