package com.renraria.source.monitor.page

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityAboutMeBinding
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.getMMKVString
import java.util.Calendar

/**
 * 关于我们: the stored logo, the copyright line and the service terms and privacy policy links.
 */
class AboutMeActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutMeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The logo is stored as Base64 text; when it is empty the layout's default image remains.
        getMMKVString(KEY_LOGO)?.let { logo ->
            if (!TextUtils.isEmpty(logo)) {
                // When the decoded bytes are not an image, decodeByteArray returns null and
                // setImageBitmap clears the image.
                val bitmapArray: ByteArray = Base64.decode(logo, Base64.DEFAULT)
                binding.imgLogo.setImageBitmap(
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
                )
            }
        }

        // The year comes from the device clock when the screen is created.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        binding.tvCopyRight.text = "Copyright © $year 版权所有"

        /**
         * 服务条款
         */
        binding.termText.setOnClickListener {
            // ACTION_VIEW with an http link opens the page in the device's browser;
            // PolicyTermDialog opens the same two pages.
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
    }
}
