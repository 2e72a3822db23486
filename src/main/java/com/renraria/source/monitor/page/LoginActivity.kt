/*
 * Runs the login screen: the login button checks the saved server host and port, the typed name
 * and password, and network connectivity, then asks LoginViewModel to log in. The answer arrives
 * through the loginResponse observer. On success it saves the token, the user name, the password
 * if chosen, and any logo, then moves to the main screen. At startup it refills saved credentials,
 * opens the server and policy dialogs when they are still needed, and shows a saved Base64 logo.
 */
package com.renraria.source.monitor.page

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityLoginBinding
import com.renraria.source.monitor.utils.ActivityManager
import com.renraria.source.monitor.utils.KEY_CONFIRM_POLICY
import com.renraria.source.monitor.utils.KEY_HOST
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.KEY_NAME
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_PWD
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getInt
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.initFavoriteDevices
import com.renraria.source.monitor.utils.isNetConnected
import com.renraria.source.monitor.utils.putString
import com.renraria.source.monitor.viewmodel.LoginViewModel
import kotlin.system.exitProcess

class LoginActivity : BaseActivity() {

    val TAG = "LoginActivity"

    private lateinit var binding: ActivityLoginBinding

    /**
     * The view model is scoped to this activity, so it outlives configuration changes while the
     * activity lives.
     */
    private val viewModel: LoginViewModel by viewModels()

    companion object {
        // Finishes the calling activity after starting login, so Back cannot return to it.
        fun gotoLogin(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
            context.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener {
            // The guards run in order: server settings, then credentials, then network. Each one
            // shows a toast and returns from the listener without calling the view model.
            if (TextUtils.isEmpty(getMMKVString(KEY_HOST)) || TextUtils.isEmpty(getMMKVString(KEY_PORT))) {
                Toast.makeText(this, "请先设置IP或端口", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val name = binding.etName.text.toString()
            val pwd = binding.etPwd.text.toString()
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "请输入用户名或密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!isNetConnected(this)) {
                Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The dialog opened here is closed only by the loginResponse observer, whether login
            // succeeds or fails.
            showLoadingDialog("登录中...")
            viewModel.login(name, pwd)
        }

        binding.imgSetting.setOnClickListener {
            InputIpDialog(this).show()
        }

        /**
         * 服务条款
         */
        binding.termText.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url = "http://www.vendor.example/list-60-1.html"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        /**
         * 隐私政策
         */
        binding.policyText.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url = "http://www.vendor.example/list-61-1.html"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        viewModel.loginResponse.observe(this) {

            dismissLoadingDialog()


            Log.i(TAG, "login status：${it.toString()}")
            // A non-null token counts as success. An empty or null logo skips the write, so a logo
            // saved earlier stays.
            if (it.token != null) {
                if (!it.logo.isNullOrEmpty())
                    putString(KEY_LOGO, it.logo)
                Main2Activity.gotoMain(this)
                putString(KEY_TOKEN, it.token)
                putString(KEY_NAME, binding.etName.text.toString())
                // When rbPwd is unchecked, an empty password is stored. The restore code below
                // skips empty values, so the field stays blank.
                if (binding.rbPwd.isChecked)
                    putString(KEY_PWD, binding.etPwd.text.toString())
                else
                    putString(KEY_PWD, "")

                //添加收藏列表项
                initFavoriteDevices()
                finish()
            } else {
                // Falls back to the fixed message when the server gives no resultDesc.
                Toast.makeText(this, it.resultDesc ?: "登录失败,请检查用户名或密码", Toast.LENGTH_LONG).show()
            }

        }


        // Any saved name unchecks rbPwd first. The password block runs after it and checks rbPwd
        // again only for a non-empty saved password, so the later block decides the final state.
        getMMKVString(KEY_NAME)?.let {
            binding.etName.setText(it)
            binding.rbPwd.isChecked =false
        }

        getMMKVString(KEY_PWD)?.let {
            if (!TextUtils.isEmpty(it)) {
                binding.etPwd.setText(it)
                binding.rbPwd.isChecked =true
            }
        }

        // Only the host is checked here. A saved host with no port gets no automatic dialog, but
        // the login button still refuses.
        if (TextUtils.isEmpty(getMMKVString(KEY_HOST))){
            InputIpDialog(this).show()
        }

        // The policy dialog shows unless the stored value is exactly 1.
        if (getInt(KEY_CONFIRM_POLICY) != 1)
            PolicyTermDialog(this).show()

        getMMKVString(KEY_LOGO)?.let {logo->
            if (!TextUtils.isEmpty(logo)){
                // If the decoded bytes are not an image, decodeByteArray returns null and imgLogo
                // shows no bitmap.
                val bitmapArray: ByteArray = Base64.decode(logo, Base64.DEFAULT)
                binding.imgLogo.setImageBitmap(
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
                )
            }

        }

    }


    override fun onBackPressed() {
        // Finishes every activity ActivityManager tracks, then ends the process with status 1
        // instead of doing normal back navigation.
        ActivityManager.finishAllActivity()
        exitProcess(1);
    }

}
