/*
 * Base activity that registers itself with ActivityManager from onCreate until onDestroy. It
 * watches connectivity through a lazily built ConnectivityChecker tied to its lifecycle, and shows
 * a toast whenever the status reports no network. It holds at most one LoadingDialog, which is
 * dismissed and released on every onPause.
 */
package com.renraria.source.monitor.base

import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renraria.source.monitor.ui.LoadingDialog
import com.renraria.source.monitor.utils.ActivityManager
import com.renraria.source.monitor.utils.ConnectivityChecker

open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: LoadingDialog? = null

    open fun showLoadingDialog(text:String?) {
        // Reuses the dialog if one exists, so repeated calls show the same instance again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    open fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference makes the next showLoadingDialog build a fresh dialog.
        loadingDialog = null
    }

    /**
     * Built on first use in checkNet, after super.onCreate, so the system service is only fetched
     * once the activity exists.
     */
    private val connectivityChecker by lazy {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        ConnectivityChecker(connectivityManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkNet()
        ActivityManager.addActivity(this)
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeActivity(this)
    }

    fun checkNet() {
        //订阅网络状态监听
        lifecycle.addObserver(connectivityChecker)

        // Observing with this activity as owner stops updates after it is destroyed.
        connectivityChecker.connectedStatus.observe(this) {
            if (!it!!) {
                Toast.makeText(this, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
