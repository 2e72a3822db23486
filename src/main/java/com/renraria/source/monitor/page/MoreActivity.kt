/*
 * A settings menu screen whose rows open the parameter and about screens, and whose logout button
 * asks for confirmation first. Confirming overwrites the stored device list with an empty string
 * and starts LoginActivity. Each tap builds a fresh dialog into the lateinit field, and onDestroy
 * dismisses whichever one was built last.
 */
package com.renraria.source.monitor.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityMoreBinding
import com.renraria.source.monitor.utils.KEY_DEVICE_LIST
import com.renraria.source.monitor.utils.putMMKVString

class MoreActivity : BaseActivity() {

    lateinit var binding: ActivityMoreBinding
    lateinit var dialog: MonitorAlertDialog

    companion object {
        fun startMoreActivity(context: Context) {
            val intent = Intent(context, MoreActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreBinding.inflate(layoutInflater)
        binding.btnLogout.setOnClickListener {
            showConfirmDialog()

        }
        binding.llParam.setOnClickListener {
            startActivity(Intent(this@MoreActivity, ParamSettingActivity::class.java))
        }
        binding.llAbout.setOnClickListener {
            startActivity(Intent(this@MoreActivity, AboutMeActivity::class.java))
        }
        setContentView(binding.root)
    }

    fun showConfirmDialog() {
        // Replaces any earlier dialog in the field, so onDestroy only dismisses the most recent
        // one.
        dialog = MonitorAlertDialog(this)
        dialog.showDialog("确定注销登录") {
            KEY_DEVICE_LIST.putMMKVString("")
            startActivity(Intent(this@MoreActivity, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If logout was never tapped, reading the uninitialized lateinit field throws, and the
            // catch below absorbs it.
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
