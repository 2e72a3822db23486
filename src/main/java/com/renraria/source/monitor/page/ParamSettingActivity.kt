/*
 * Lets the user edit the stored record time as a whole number of zero or more. The field is filled
 * from storage, or with "10" when nothing is stored. On confirm, the text is checked and saved as
 * typed, then the screen closes. Every rejected input shows a toast and keeps the screen open.
 */
package com.renraria.source.monitor.page

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityParamSettingBinding
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.putString

class ParamSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityParamSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            val time = binding.etTime.text.toString()
            if (TextUtils.isEmpty(time)) {
                Toast.makeText(this@ParamSettingActivity, "请输入时间", Toast.LENGTH_SHORT).show()
            } else {
                try {
                    // Rejects leading zeros such as "05", while a lone "0" passes to the numeric
                    // check.
                    if (time.length > 1 && time.startsWith("0")) {
                        Toast.makeText(this@ParamSettingActivity, "时间格式不对", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // Throws for non-digits or values past Int range, such as "3000000000",
                        // and the catch below turns that into the format toast.
                        val num = time.toInt()
                        // Negative input such as "-5" parses but is rejected here.
                        if (num >= 0) {
                            putString(KEY_RECORD_TIME, time)
                            Toast.makeText(
                                this@ParamSettingActivity,
                                "保存成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        } else {
                            Toast.makeText(
                                this@ParamSettingActivity,
                                "时间格式不对",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this@ParamSettingActivity, "时间格式不对", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // A null from storage falls back to "10".
        binding.etTime.setText(getMMKVString(KEY_RECORD_TIME) ?: "10")
    }
}
