/*
 * Receives the frame captured by the player, saves it, then shows a confirmation toast using the
 * controller's context reached through the click listener.
 */
package com.renraria.source.monitor.ui

import android.graphics.Bitmap
import android.widget.Toast
import com.renraria.source.monitor.utils.FileUtils
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShotListener(private val clickListener: ScreenShotClickListener) :
    GSYVideoShotListener {
    override fun getBitmap(bitmap: Bitmap?) {
        try {
            // The save runs on the IO dispatcher so it does not block the UI thread. The toast
            // runs back on Main only after the save returns.
            MainScope().launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    FileUtils.saveBitmap(bitmap)
                }
                Toast.makeText(clickListener.controller.context, "截图成功", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
