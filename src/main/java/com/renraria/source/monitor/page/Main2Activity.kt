/*
 * Hosts four tab fragments in one container and switches between them from the bottom bar. A
 * switch hides the current fragment and adds or shows the chosen one in a single transaction that
 * is committed at once. Each tab's fragment is created lazily on first use and is later found
 * again by a tag built from its menu item id. New intents are passed to every hosted tab fragment,
 * and storage read and write permissions are requested at start.
 */
package com.renraria.source.monitor.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityMain2Binding
import com.renraria.source.monitor.page.fragment.FavoriteFragment
import com.renraria.source.monitor.page.fragment.HistoryVideoFragment
import com.renraria.source.monitor.page.fragment.LocalFileManagerFragment
import com.renraria.source.monitor.page.fragment.RealTimeMonitorFragment
import com.renraria.source.monitor.utils.PermissionUtils

class Main2Activity : BaseActivity() {

    /**
     * Set in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityMain2Binding

    /**
     * The fragment shown now: replaceFragment hides it before showing the next one and sets it
     * again after each commit.
     */
    private var mCurrentFragment: Fragment? = null

    /**
     * Lazy, so each tab fragment is built only when getFragment first asks for it, and this
     * activity instance reuses that same object afterwards.
     */
    private val mRealTimeFragment by lazy {
        RealTimeMonitorFragment()
    }
    private val mHistoryFragment by lazy {
        HistoryVideoFragment()
    }
    private val mLocalFileFragment by lazy {
        LocalFileManagerFragment()
    }

    private val mFavoriteFragment by lazy {
        FavoriteFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The item is marked as selected only when the switch happens; while the recording
        // dialog delays it, the bar stays on the current tab.
        binding.rgBottom.setOnNavigationItemSelectedListener {
            // The result tells the bar whether to select the item now: true when the switch
            // happened at once, false when it waits on the dialog.
            replaceFragment(it.itemId)
        }

        // The live monitor tab is shown first; checkPermission runs after it is added. After a
        // re-creation the restored tab that was shown stays current, as the bar restores it.
        mCurrentFragment = supportFragmentManager.fragments.firstOrNull { !it.isHidden }
        if (mCurrentFragment == null) replaceFragment(R.id.monitor)
        checkPermission()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Every fragment in the manager is visited, including hidden tabs, so each added tab gets
        // the new intent, not only the visible one.
        supportFragmentManager.fragments.forEach { f ->
            if (null != f) {
                if (f is RealTimeMonitorFragment) f.onNewIntent()
                if (f is HistoryVideoFragment) f.onNewIntent()
                if (f is LocalFileManagerFragment) f.onNewIntent()
                if (f is FavoriteFragment) f.onNewIntent()
            }
        }
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
    }

    /**
     * Returns whether the bar should select the tab now. The transaction is begun first; when
     * recording delays the switch, the dialog callback keeps it, hides the live view and commits
     * the switch, then checks the menu item itself because false was already returned.
     */
    private fun replaceFragment(checkId: Int): Boolean {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // While the live view is recording, ask before switching away
        if (mCurrentFragment != null && mCurrentFragment is RealTimeMonitorFragment) {
            if ((mCurrentFragment as RealTimeMonitorFragment).isRecording()) {
                (mCurrentFragment as RealTimeMonitorFragment).showStopRecordDialog {
                    transaction.hide(mCurrentFragment!!)
                    replaceFragment(transaction, checkId)
                    binding.rgBottom.menu.findItem(checkId).isChecked = true
                }
                return false
            }
        }

        // Both branches make the same switch; hiding is skipped only when nothing is shown yet.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment!!)
            replaceFragment(transaction, checkId)
        } else {
            replaceFragment(transaction, checkId)
        }
        return true
    }


    /**
     * The tag is "f_" plus the menu id, so choosing R.id.history a second time finds the fragment
     * added the first time and shows it rather than adding a duplicate. commitNow applies the
     * change synchronously, so mCurrentFragment is updated only after it takes effect.
     */
    private fun replaceFragment(
        fragmentTransaction: FragmentTransaction,
        checkId: Int
    ) {
        var fragment = supportFragmentManager.findFragmentByTag("f_$checkId")
        if (fragment == null) {
            fragment = getFragment(checkId)
            // getFragment yields null for an id outside the four tab items, and then this non-null
            // assertion throws.
            fragmentTransaction.add(R.id.nav_view, fragment!!, "f_$checkId")
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.commitNow()
        mCurrentFragment = fragment
    }

    /**
     * Maps a bottom-bar item id to its lazily created fragment; any other id yields null.
     */
    private fun getFragment(checkedId: Int): Fragment? {
        var fragment: Fragment? = null
        when (checkedId) {
            R.id.monitor -> {
                fragment = mRealTimeFragment
            }

            R.id.history -> {
                fragment = mHistoryFragment
            }

            R.id.file -> {
                fragment = mLocalFileFragment
            }

            R.id.favorite -> {
                fragment = mFavoriteFragment
            }
        }
        return fragment
    }


    /**
     * The check result matters only from API 23 (M) up, where runtime requests exist; on older
     * versions nothing is requested.
     */
    private fun checkPermission() {
        val permission = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "main activity result")
    }

    /**
     * Every request code is handled the same way, not only 1110; when verifyPermissions reports a
     * denial, a long toast says screenshots and screen recording can't work without storage
     * access.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            Toast.makeText(this, "没获取到sd卡权限，无法截屏和录屏哟", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Starts this activity from the given activity with a plain intent that carries no extras.
         */
        fun gotoMain(context: Activity) {
            context.startActivity(Intent(context, Main2Activity::class.java))
        }
    }
}
