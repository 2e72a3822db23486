/*
 * Shows a loading layout as a dialog and spins its icon while the dialog is visible, starting the
 * animation on show and cancelling it on dismiss.
 */
package com.renraria.source.monitor.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.renraria.source.monitor.R

class LoadingDialog : Dialog {

    /**
     * Loaded on first use, which is the first show(), and then reused for every later show of the
     * same dialog.
     */
    private val loadingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_loading)
    }

    private lateinit var icon: ImageView

    /**
     * Without a theme argument the dialog uses R.style.Theme_ProgressDialog.
     */
    constructor(context: Activity) : this(context, R.style.Theme_ProgressDialog)
    constructor(context: Activity, themeResId: Int) : super(context, themeResId) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        icon = contentView.findViewById(R.id.img_loading)
        setContentView(contentView)
    }

    override fun show() {
        super.show()
        icon.startAnimation(loadingAnimation)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after dismissal stops the icon's animation once the dialog is gone.
        loadingAnimation.cancel()
    }
}
