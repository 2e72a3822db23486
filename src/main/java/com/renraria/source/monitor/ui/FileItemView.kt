/*
 * A grid cell that inflates the file item layout and exposes its thumbnail, play icon, check mark
 * and time label for a holder to fill in.
 */
package com.renraria.source.monitor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renraria.source.monitor.R
import com.renraria.source.monitor.utils.formatFileTime
import java.io.File

class FileItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bindFile.
     */
    var sourceFile: File? = null
    val photoView: ImageView
    val playView: ImageView
    val chooseView: ImageView
    val timeTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_file_item, this)
        photoView = findViewById(R.id.img_content)
        playView = findViewById(R.id.img_play)
        chooseView = findViewById(R.id.img_choose)
        timeTextView = findViewById(R.id.tv_time)
    }

    /**
     * Stores the file, loads it center-cropped with Glide and reads the time from the name:
     * "clip_1700000000000.mov" gives 1700000000000. A name without "_", or with a part there that
     * is not a number, throws.
     */
    fun bindFile(file: File) {
        sourceFile = file
        Glide.with(context).load(file).centerCrop().into(photoView)
        val fileName = file.name
        val fileTime = formatFileTime(fileName.split("_")[1].split(".")[0].toLong())
        timeTextView.text = fileTime
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

}
