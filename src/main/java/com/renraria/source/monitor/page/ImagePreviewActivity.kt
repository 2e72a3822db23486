package com.renraria.source.monitor.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityImagePreviewBinding
import com.renraria.source.monitor.ui.LocalVideoPlayerView
import com.renraria.source.monitor.ui.PhotoView
import com.renraria.source.monitor.utils.FileUtils
import com.renraria.source.monitor.utils.getVideoThumbnail
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreviewActivity : BaseActivity() {

    lateinit var binding: ActivityImagePreviewBinding
    lateinit var adapter: MyAdapter

    companion object {

        fun startImagePreview(context: Context, file: File) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra("file", file)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is written as a Serializable File by startImagePreview; the cast throws if the
        // activity is started without it.
        val file = intent.getSerializableExtra("file") as File
        initRecyclerView(file)
    }

    private fun initRecyclerView(file: File) {
        // The file listing runs on the IO dispatcher; the adapter and page are set back on the
        // main thread.
        MainScope().launch(Dispatchers.Main) {
            val fileList = withContext(Dispatchers.IO) {
                 FileUtils.getAllFile()
            }

            // indexOf uses File.equals, which compares abstract paths, so the passed file must
            // have the same path form as the listed ones; a miss gives -1.
            val index = fileList.indexOf(file)
            binding.pager.adapter = MyAdapter(fileList.toList())
            binding.pager.setCurrentItem(index, true)
        }
    }

    inner class MyAdapter(val files: List<File>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            val file = files[position]
            // Any name containing "jpg" anywhere (not only the extension) is treated as an image;
            // everything else gets the video layout.
            return if (file.name.contains("jpg")) 1 else 2
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 1 inflates layout_image, whose root must be a PhotoView because
            // ImageViewHolder casts itemView to it.
            return if (viewType == 1) {
                ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_image, parent, false))
            } else {
                // layout_video's root must be a LocalVideoPlayerView; VideoViewHolder casts
                // itemView to it.
                VideoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_video, parent, false))
            }

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is ImageViewHolder) {
                holder.bindView(files[position])
            } else {
                (holder as VideoViewHolder).bindView(files[position])
            }
        }

        override fun getItemCount(): Int {
            return files.size

        }

    }

    inner class ImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindView(file: File ) {
            val view = itemView as PhotoView
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(view.context)
                .load(file)
                .into(view)

        }
    }

    inner class VideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindView(file: File) {
            val gsyVideoPlayer = itemView as LocalVideoPlayerView
            val filePath = file.absolutePath
            Log.e(TAG, "the file path ===$filePath")

            // A fresh ImageView is created per bind to act as the player's cover; the thumbnail is
            // filled in later.
            val imageView =  ImageView(gsyVideoPlayer.context)

            gsyVideoPlayer.setNeedShowWifiTip(false)

            GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(filePath)
                .setCacheWithPlay(false)
                .setVideoTitle(" ")
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .build(gsyVideoPlayer)

            // Load the video thumbnail off the main thread and show it as the cover
            MainScope().launch(Dispatchers.Main) {
                val bitmap = withContext(Dispatchers.IO) {
                    file.getVideoThumbnail()
                }

                bitmap?.let {
                    imageView.setImageBitmap(it)
                }
            }

        }
    }
}
