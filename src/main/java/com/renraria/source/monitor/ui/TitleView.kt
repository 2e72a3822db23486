/*
 * Title bar configured from XML: it reads a title text, a mode and two icons from the TitleView
 * styleable, then shows or hides the title and the left and right icons to match. By default,
 * tapping the left icon finishes the hosting Activity. Callers can later set the title, swap or
 * hide the right icon, or replace either click listener.
 */
package com.renraria.source.monitor.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renraria.source.monitor.R

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mTitle: TextView
    private val mLeft: ImageView
    private val mRight: ImageView

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        LayoutInflater.from(context).inflate(R.layout.view_title, this)
        mTitle = findViewById(R.id.tv_title)
        mLeft = findViewById(R.id.img_left)
        mRight = findViewById(R.id.img_right)
        // An empty or missing titleText hides the title with INVISIBLE, so it still keeps its
        // space in the layout.
        array.getString(R.styleable.TitleView_titleText).let {
            if (TextUtils.isEmpty(it)) {
                mTitle.visibility = View.INVISIBLE
            } else {
                mTitle.visibility = View.VISIBLE
                mTitle.text = it
            }
        }
        // The mode picks which icons appear: 0 shows only the left icon, 1 only the right, and 2
        // both. Any other value, including -1 when the attribute is unset, hides both with GONE.
        val mode = array.getInt(R.styleable.TitleView_mode, -1)
        val leftIcon = array.getDrawable(R.styleable.TitleView_leftIcon)
        val rightIcon = array.getDrawable(R.styleable.TitleView_rightIcon)
        Log.e("title", "mode === $mode")
        when (mode) {
            0, 2 -> {
                mLeft.visibility = View.VISIBLE
                mLeft.setImageDrawable(leftIcon)
            }
            else -> mLeft.visibility = View.GONE
        }
        when (mode) {
            1, 2 -> {
                mRight.visibility = View.VISIBLE
                mRight.setImageDrawable(rightIcon)
            }
            else -> mRight.visibility = View.GONE
        }

        // This default back action does something only when the context is an Activity, and
        // setOnLeftClickListener replaces it.
        mLeft.setOnClickListener {
            if (context is Activity) {
                context.finish()
            }
        }
        array.recycle()
    }

    /**
     * A null title leaves the current text and visibility unchanged.
     */
    fun setTitle(title: String?) {
        if (title != null) {
            mTitle.visibility = View.VISIBLE
            mTitle.text = title
        }
    }

    fun updateRightIcon(iconId: Int) {
        mRight.setImageResource(iconId)
    }

    fun hideRightBtn(hide: Boolean) {
        if (hide) {
            mRight.visibility = View.GONE
        } else {
            mRight.visibility = View.VISIBLE
        }
    }

    fun setOnLeftClickListener(listener: OnClickListener) {
        mLeft.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener) {
        mRight.setOnClickListener(listener)
    }

}
