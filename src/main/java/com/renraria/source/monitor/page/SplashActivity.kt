/*
 * Shows a stored logo, waits 800 ms, then asks SplashViewModel to check the token and routes on
 * its LiveData. hasToken false opens login. tokenCheckedInfo opens the main screen when resultCode
 * is 200, and login otherwise. Both routes finish the splash.
 */
package com.renraria.source.monitor.page

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivitySplashBinding
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.viewmodel.SplashViewModel

class SplashActivity : BaseActivity() {

    private lateinit var binding:ActivitySplashBinding

    private val viewModel:SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observers below are registered right after this call, but the check itself runs only
        // after the 800 ms delay.
        checkLogin()

        viewModel.hasToken.observe(this, Observer {
            Log.i("lll", "hasToken result ====$it")
            // A true value does nothing here, so routing then depends on tokenCheckedInfo.
            if (!it){
                LoginActivity.gotoLogin(this)
                finish()
            }
        })


        viewModel.tokenCheckedInfo.observe(this, Observer {
            Log.i("lll", "result ====$it")
            // A null resultCode, or any code other than 200, is sent to login.
            if (it.resultCode!=null&&it.resultCode==200){
                MainActivity.gotoMain(this)
            }else{
                LoginActivity.gotoLogin(this)
            }

            finish()
        })


        val logo=getMMKVString(KEY_LOGO)

        if (!TextUtils.isEmpty(logo)){
            // The logo is stored as Base64 text. Base64.decode throws on malformed input, and
            // decodeByteArray returns null for bytes it cannot decode.
            val logoBytes = Base64.decode(logo, Base64.DEFAULT)
            binding.imgLogo.setImageBitmap(BitmapFactory.decodeByteArray(logoBytes,0,logoBytes.size))
        }


    }

    private fun checkLogin(){

        // Handler() binds to the looper of the thread that creates it, which here is the main
        // thread.
        Handler().postDelayed({


            viewModel.checkToken()

        },800)
    }
}
