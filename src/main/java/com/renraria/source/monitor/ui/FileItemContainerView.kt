/*
 * A LinearLayout that shows one named group of files as a grid of thumbnails and lets the user
 * pick files from it for deletion. setItemFile stores the list and creates a MyFileAdapter, whose
 * holders fill one FileItemView per file. switchDeleteIcon turns delete mode on or off. In delete
 * mode, header clicks (through updateSelectedAll) and file clicks keep deleteFileList, the header
 * check mark and the shared FileItemViewManager selection in step, and each change posts a
 * FileManagerEvent; outside it, a file click opens ImagePreviewActivity. setItemFile must run
 * before any select-all or click in delete mode, since those read fileItemList.
 */
package com.renraria.source.monitor.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renraria.source.monitor.R
import com.renraria.source.monitor.event.FileManagerEvent
import com.renraria.source.monitor.page.ImagePreviewActivity
import com.renraria.source.monitor.utils.FileItemViewManager
import com.renraria.source.monitor.utils.GridSpacingItemDecoration
import com.renraria.source.monitor.utils.formatFileTime
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import android.media.MediaMetadataRetriever

class FileItemContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val recyclerView: RecyclerView
    val nameView: TextView
    val deleteIcon: ImageView
    /**
     * True while in delete mode; header clicks, file clicks and bindView all read it.
     */
    var isShowDeleteIcon = false
    /**
     * Only updateSelectedAll sets this; single file clicks change deleteIcon.isSelected but leave
     * this field as it was.
     */
    var deleteAll = false
    val titleContainer: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_file_item_container, this)
        titleContainer = findViewById(R.id.ll_title)
        deleteIcon = findViewById(R.id.img_choose)
        recyclerView = findViewById(R.id.recycler_view)
        nameView = findViewById(R.id.tv_name)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, 12, true))
        // Header clicks only toggle selection in delete mode. The event is built after
        // updateSelectedAll, so it carries the header's new selected state, as file clicks do.
        titleContainer.setOnClickListener {
            if (isShowDeleteIcon) {
                updateSelectedAll(!deleteIcon.isSelected)
                EventBus.getDefault().post(FileManagerEvent(deleteIcon.isSelected))
            }
        }
    }

    /**
     * Files picked in this group only; bindView reads each check mark from FileItemViewManager,
     * not from this set.
     */
    var deleteFileList: MutableSet<File> = mutableSetOf()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view stays registered with the manager only while attached, and onDetachedFromWindow
        // removes it again.
        FileItemViewManager.getInstance().addItemView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FileItemViewManager.getInstance().removeItemView(this)
    }

    fun switchDeleteIcon(isShow: Boolean) {
        isShowDeleteIcon = isShow
        if (isShow) {
            deleteIcon.visibility = View.VISIBLE
        } else {
            deleteIcon.visibility = View.GONE
        }
        // Rebinds every item so each holder shows or hides its check mark for the new mode.
        fileAdapter?.notifyDataSetChanged()
    }

    var fileItemList: List<File>? = null
    /**
     * Selects or clears the whole group; clearing empties deleteFileList but removes only this
     * group's files from the manager.
     */
    fun updateSelectedAll(selected: Boolean) {
        deleteAll = selected
        deleteIcon.isSelected = deleteAll
        if (deleteAll) {
            // A set ignores files already picked by single clicks, so with 2 of 4 already chosen
            // the size becomes 4, not 6.
            deleteFileList.addAll(fileItemList!!)
            FileItemViewManager.getInstance().addFileList(fileItemList!!)
        } else {
            deleteFileList.clear()
            FileItemViewManager.getInstance().removeFileList(fileItemList!!)
        }
        // Rebinds so each check mark reads the manager's new state.
        fileAdapter?.notifyDataSetChanged()
    }

    var fileAdapter: MyFileAdapter? = null

    fun setItemFile(
        name: String, fileList: List<File>
    ) {
        nameView.text = name
        fileItemList = fileList
        // A new adapter on each call; deleteFileList is not reset here.
        fileAdapter = MyFileAdapter(fileList)
        recyclerView.adapter = fileAdapter
    }

    inner class MyFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder only ever makes FileItemView instances.
         */
        val fileItemView: FileItemView by lazy { itemView as FileItemView }
        // The frame extraction of the video bound last, cancelled when the holder is bound again
        private var thumbnailJob: Job? = null
        fun bindView(file: File) {
            // Stops an extraction still running for the holder's previous file from writing its
            // frame into this recycled view.
            thumbnailJob?.cancel()
            try {
                val fileName = file.name
                // The time is the number between the first "_" and the next ".", e.g.
                // "clip_1700000000000.mov" gives 1700000000000; a name of another shape shows the
                // file's date, as FileUtils groups it.
                val fileTime = formatFileTime(
                    fileName.substringAfter("_").substringBefore(".").toLongOrNull() ?: file.lastModified()
                )
                fileItemView.timeTextView.text = fileTime
                if (isShowDeleteIcon) {
                    fileItemView.chooseView.visibility = View.VISIBLE
                } else {
                    fileItemView.chooseView.visibility = View.GONE
                }
                // Any name containing ".mov", anywhere in it, takes the video path: it shows the
                // play icon and gets a frame from loadImageView; other files are loaded by Glide,
                // center-cropped.
                if (fileName.contains(".mov")) {
                    fileItemView.playView.visibility = View.VISIBLE
                    loadImageView(fileItemView.photoView, file.absolutePath)
                } else {
                    fileItemView.playView.visibility = View.GONE
                    Glide.with(itemView.context).load(file).centerCrop().into(fileItemView.photoView)
                }
                // Reading the check state from the manager keeps selections across rebinding and
                // recycling.
                val isContains = FileItemViewManager.getInstance().containsFile(file)
                Log.e("file", "contains file $isContains")
                fileItemView.chooseView.isSelected = isContains
                fileItemView.setOnClickListener {
                    if (isShowDeleteIcon) {
                        fileItemView.chooseView.isSelected =
                            !fileItemView.chooseView.isSelected
                        if (fileItemView.chooseView.isSelected) {
                            deleteFileList.add(file)
                            FileItemViewManager.getInstance().addFile(file)
                            // The header check mark turns on only when the count reaches the group
                            // size, e.g. on the 4th of 4 files; deselecting any file clears it.
                            if (deleteFileList.size == fileItemList!!.size) {
                                deleteIcon.isSelected = true
                            }
                        } else {
                            deleteFileList.remove(file)
                            FileItemViewManager.getInstance().removeFile(file)
                            deleteIcon.isSelected = false
                        }
                        EventBus.getDefault().post(FileManagerEvent(deleteIcon.isSelected))
                    } else {
                        // Outside delete mode, any file, video or not, opens the preview.
                        ImagePreviewActivity.startImagePreview(this@FileItemContainerView.context, file)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 异步加载
        private fun loadImageView(imageView: ImageView, videoPath: String) {
            // Each call makes its own MainScope; the Job is kept in thumbnailJob so the next
            // bindView can cancel it.
            thumbnailJob = MainScope().launch(Dispatchers.Main) {
                // 异步提取缩略图
                val bitmap = withContext(Dispatchers.Default) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(videoPath)

                        // With no time given, the retriever picks the frame itself.
                        retriever.frameAtTime
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } finally {
                        // Runs on success and on failure, after the frame has already been taken.
                        retriever.release()
                    }
                }

                // On failure nothing is set, so the view keeps its previous image.
                if (bitmap == null) {
                    return@launch
                }
                // 在主线程更新UI
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Holds the group's list; one holder per file, in list order.
     */
    inner class MyFileAdapter(val fileList: List<File>) : RecyclerView.Adapter<MyFileViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): MyFileViewHolder {
            val view = FileItemView(parent.context)
            return MyFileViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyFileViewHolder, position: Int) {
            val currentFile = fileList[position]
            holder.bindView(currentFile)
        }

        override fun getItemCount(): Int {
            return fileList.size
        }
    }
}
