/*
 * Asks the controller's selected player for a frame capture delivered to a ShotListener on tap, or
 * shows a toast when no player is selected.
 */
package com.renraria.source.monitor.ui

import android.view.View
import android.widget.Toast

internal class ScreenShotClickListener(val controller: VideoHistoryControllerView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if(controller!=null&&controller.playerView!=null){
            controller.playerView?.getShortcut(false, ShotListener(this))
        }else{
            Toast.makeText(
                controller.context, "请选择设备", Toast.LENGTH_SHORT
            ).show()
        }

    }
}
