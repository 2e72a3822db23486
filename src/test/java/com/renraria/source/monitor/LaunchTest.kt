package com.renraria.source.monitor

import android.os.Looper
import com.renraria.source.monitor.page.MainActivity
import com.renraria.source.monitor.page.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val platform = PlatformRule()

    @Test
    fun validTokenOpensMain() {
        platform.login()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = next(splash, MainActivity::class.java).get()
        waitUntil { main.supportFragmentManager.fragments.isNotEmpty() }
    }
}
