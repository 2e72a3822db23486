// Stand-in for the video player library's render view: nothing is drawn, so a shot is a blank
// ARGB_8888 bitmap of the player view's size (at least 1x1).
package com.shuyu.gsyvideoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;

public class GSYRenderView {
    private final View view;

    public GSYRenderView(View view) {
        this.view = view;
    }

    /**
     * Hands the listener the shot at once; high makes no difference here.
     */
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
                Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        listener.getBitmap(bitmap);
    }
}
