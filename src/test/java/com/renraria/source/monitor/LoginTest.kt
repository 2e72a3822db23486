package com.renraria.source.monitor

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.renraria.source.monitor.page.InputIpDialog
import com.renraria.source.monitor.page.LoginActivity
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.PolicyTermDialog
import com.renraria.source.monitor.page.SplashActivity
import com.renraria.source.monitor.utils.KEY_CONFIRM_POLICY
import com.renraria.source.monitor.utils.KEY_HOST
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.KEY_NAME
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_PWD
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.checkHttpPath
import com.renraria.source.monitor.utils.checkIp
import com.renraria.source.monitor.utils.checkPort
import com.renraria.source.monitor.utils.getFavoriteDevices
import com.renraria.source.monitor.utils.getInt
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.putInt
import com.renraria.source.monitor.utils.putString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J2 server address, J3 policy terms, J4 login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val platform = PlatformRule()

    /** Launches the app with no token: the splash opens LoginActivity. */
    private fun openLogin(): LoginActivity {
        // The splash starts the next screen after a delay; 900 ms of looper time runs it, and
        // next() fails if nothing was started by then.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        return next(splash, LoginActivity::class.java).get()
    }

    private fun LoginActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    /** Fills the form, taps login and returns the toast it gave at once. */
    private fun LoginActivity.login(name: String, pwd: String): String? {
        findViewById<EditText>(R.id.et_name).setText(name)
        findViewById<EditText>(R.id.et_pwd).setText(pwd)
        findViewById<View>(R.id.btn_login).performClick()
        // This is the newest toast ever shown, so a click that shows no toast returns an older
        // one. Only the checks that toast at once can be read this way.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun serverAddressAskedCheckedAndStored() {
        val port = platform.server.port().toString()
        // With no host or port stored, the login page asks for them. A stored policy confirmation
        // keeps the policy dialog from being the latest dialog.
        putString(KEY_HOST, null)
        putString(KEY_PORT, null)
        putInt(KEY_CONFIRM_POLICY, 1)
        val login = openLogin()
        val dialog = ShadowDialog.getLatestDialog() as InputIpDialog
        fun confirm(ip: String, port: String): String? {
            dialog.ipText.setText(ip)
            dialog.portText.setText(port)
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // The checks run in this order: empty IP, empty port, IP format, then port range. Each
        // case below fails only the check it names.
        assertEquals("请输入IP或域名", confirm("", port))
        assertEquals("请输入端口", confirm("127.0.0.1", ""))
        assertEquals("请输入正确的IP地址", confirm("127.0.0", port))
        assertEquals("请输入正确的端口", confirm("127.0.0.1", "65536"))
        assertTrue(dialog.isShowing)
        // No rejected input is stored. The elvis operator makes this pass only when both keys are
        // null.
        assertNull(getMMKVString(KEY_HOST) ?: getMMKVString(KEY_PORT))

        // The real server port is used, so later steps can reach the server.
        confirm("127.0.0.1", port)
        assertFalse(dialog.isShowing)
        assertEquals("127.0.0.1", getMMKVString(KEY_HOST))
        assertEquals(port, getMMKVString(KEY_PORT))

        // The settings icon opens a new dialog, filled from the stored host and port.
        login.findViewById<View>(R.id.img_setting).performClick()
        val again = ShadowDialog.getLatestDialog() as InputIpDialog
        assertTrue(again !== dialog && again.isShowing)
        assertEquals("127.0.0.1", again.ipText.text.toString())
        assertEquals(port, again.portText.text.toString())
    }

    @Test
    fun ipAndPortBoundaries() {
        for (ip in listOf("1.0.0.0", "9.99.100.199", "200.249.250.255", "127.0.0.1")) assertTrue(ip, checkIp(ip))
        for (ip in listOf("0.1.1.1", "256.1.1.1", "1.1.1.256", "1.01.1.1", "1.1.1", "1.1.1.1.1", "1a1b1c1", "")) {
            assertFalse(ip, checkIp(ip))
        }
        assertTrue(checkHttpPath("127.0.0.1"))
        for (port in listOf("1", "65535")) assertTrue(port, checkPort(port))
        // A port must be digits only and in the range 1 to 65535. A 20-digit value is rejected
        // instead of overflowing.
        for (port in listOf("0", "65536", "-1", "99999999999999999999", "80a", "")) assertFalse(port, checkPort(port))
    }

    @Test
    fun policyTermsShownUntilConfirmedAndLinksOpenBrowser() {
        val login = openLogin()
        val dialog = ShadowDialog.getLatestDialog() as PolicyTermDialog
        assertTrue(dialog.isShowing)
        // The term and policy links work both in the dialog and on the login page. Each click must
        // start its own view intent.
        for (owner in listOf<(Int) -> View>({ dialog.findViewById(it) }, { login.findViewById(it) })) {
            for ((id, url) in listOf(R.id.term_text to "list-60-1.html", R.id.policy_text to "list-61-1.html")) {
                owner(id).performClick()
                // Reading the intent consumes it, so each check sees only the intent from its own
                // click.
                val intent = shadowOf(login).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals("http://www.vendor.example/$url", intent.dataString)
            }
        }

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, getInt(KEY_CONFIRM_POLICY))
        // A new login page shows no dialog once the policy is confirmed, so the latest dialog is
        // still the old one.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun loginStoresAccountLoadsFavoritesAndOpensMain2() {
        // Favourites are stored under a host_port_user key, and login loads them from that key.
        putString("127.0.0.1_${platform.server.port()}_admin", """[{"SubName":"东门"}]""")
        val login = openLogin()
        (ShadowDialog.getLatestDialog() as PolicyTermDialog).findViewById<View>(R.id.tv_confirm).performClick()
        login.findViewById<CheckBox>(R.id.rb_pwd).isChecked = true
        login.login("admin", "admin123")
        // Login runs off the main thread, so the looper is pumped until the next screen is
        // started.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        next(login, Main2Activity::class.java)
        assertNotNull(getMMKVString(KEY_TOKEN))
        assertEquals("admin", getMMKVString(KEY_NAME))
        assertEquals("admin123", getMMKVString(KEY_PWD))
        // The logo is stored as Base64 PNG data; "iVBOR" is how the PNG signature encodes.
        assertTrue(getMMKVString(KEY_LOGO)!!.startsWith("iVBOR"))
        assertEquals("东门", getFavoriteDevices().single().subName)

        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("admin", again.text(R.id.et_name))
        assertEquals("admin123", again.text(R.id.et_pwd))
        assertTrue(again.findViewById<CheckBox>(R.id.rb_pwd).isChecked)
    }

    @Test
    fun passwordKeptOnlyWhenRemembered() {
        // A stored password alone is enough for the remember box to start checked.
        putString(KEY_NAME, "guest")
        putString(KEY_PWD, "guest123")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val remember = login.findViewById<CheckBox>(R.id.rb_pwd)
        assertTrue(remember.isChecked)
        remember.isChecked = false
        login.login(login.text(R.id.et_name), login.text(R.id.et_pwd))
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // Logging in with the box unchecked stores an empty password, not null.
        assertEquals("", getMMKVString(KEY_PWD))

        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("guest", again.text(R.id.et_name))
        assertEquals("", again.text(R.id.et_pwd))
        assertFalse(again.findViewById<CheckBox>(R.id.rb_pwd).isChecked)
    }

    @Test
    fun loginRefusalsAndErrorMessages() {
        val login = openLogin()
        // The port is removed only to reach the "set IP or port first" refusal, then restored for
        // the next steps.
        val port = getMMKVString(KEY_PORT)
        putString(KEY_PORT, null)
        assertEquals("请先设置IP或端口", login.login("admin", "admin123"))
        putString(KEY_PORT, port)
        assertEquals("请输入用户名或密码", login.login("", "admin123"))
        assertEquals("请输入用户名或密码", login.login("admin", ""))

        // A refusal from the server and a failed connection give different toasts. Stopping the
        // server produces the second one.
        login.login("admin", "wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() == "登录失败，用户名或者密码错误。" }
        platform.server.stop()
        login.login("admin", "admin123")
        waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请检查你的网络设置或者服务器配置。" }

        val connectivity = login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the login is refused before any request, so its toast appears at
        // once.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("请检查网络连接", login.login("admin", "admin123"))
        // No failed attempt stored a token or opened another screen.
        assertNull(getMMKVString(KEY_TOKEN))
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
