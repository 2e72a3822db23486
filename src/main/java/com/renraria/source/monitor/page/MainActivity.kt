/*
 * Gives each bottom-bar tab its own navigation graph through setupWithNavControllerExtension on
 * the bar, and keeps the selected tab's controller as LiveData for up navigation. On a fresh start
 * the tabs are built in onCreate; after re-creation they are built in onRestoreInstanceState
 * instead, so setUpNav runs once per activity instance. Favourite devices are loaded and storage
 * permissions are requested at start, and a denial is reported with a toast.
 */
package com.renraria.source.monitor.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.renraria.source.monitor.base.BaseActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.renraria.source.monitor.R
import com.renraria.source.monitor.databinding.ActivityMainBinding
import com.renraria.source.monitor.utils.PermissionUtils
import com.renraria.source.monitor.utils.initFavoriteDevices
import com.renraria.source.monitor.utils.setupWithNavControllerExtension
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_MainActivity on top of the BaseActivity named here, so the class extends
 * that generated base.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the LiveData from the bar setup. It is null until setUpNav runs, and
     * onSupportNavigateUp then returns false.
     */
    private var currentNavController: LiveData<NavController>? = null
    val TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Opened with a stored token, not through login, so the stored server's favourites are
        // loaded here
        initFavoriteDevices()

        // Only on a fresh start; with saved state the setup waits for onRestoreInstanceState.
        if (savedInstanceState == null) {
            setUpNav()
        }
        checkPermission()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // setUpNav is called after the super call so restored fragments already exist in the
        // manager.
        setUpNav()
    }

    private fun setUpNav() {
        // One graph per tab, all hosted in the R.id.nav_view container; the activity's intent is
        // handed to the setup as well.
        val navGraphIds = listOf(
            R.navigation.nav_monitor,
            R.navigation.nav_history,
            R.navigation.nav_file,
            R.navigation.nav_favorite
        )

        val controller = binding.rgBottom.setupWithNavControllerExtension(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_view,
            intent = intent
        )
        // Runs for each controller the LiveData emits while the activity is at least started, and
        // adds a logging destination listener to it each time.
        controller.observe(this, Observer {
            Log.e(TAG, "do observer")
            it.addOnDestinationChangedListener { _, destination, _ ->
                Log.e(TAG, "desti=====$destination")
            }
        })
        currentNavController = controller
    }

    private fun checkPermission() {
        val permission = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The check result is used only from API 23 (M) up; on older versions nothing is
        // requested.
        val ok = PermissionUtils.hasSelfPermissions(this, permission)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ok) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 1110
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Hands up navigation to the selected tab's controller, and returns false when no
        // controller exists yet.
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "main activity result")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any request code is handled this way; the toast says screenshots and recording need
        // storage access.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            Toast.makeText(this, "没获取到sd卡权限，无法截屏和录屏哟", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        fun gotoMain(context: Activity) {
            // Opens this activity from the given one with an intent that carries no extras.
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
