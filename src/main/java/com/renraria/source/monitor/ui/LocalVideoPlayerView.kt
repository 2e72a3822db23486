package com.renraria.source.monitor.ui

import android.content.Context
import android.util.AttributeSet

import com.renraria.source.monitor.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The video page of ImagePreviewActivity (root of layout_video): plays a local recording on the
 * layout_player_local controls; ImagePreviewActivity sets it up with GSYVideoOptionBuilder.
 */
class LocalVideoPlayerView : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    /**
     * Layout inflation calls this constructor for the view in layout_video.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The player inflates this layout in place of its default controls.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_player_local
    }
}
