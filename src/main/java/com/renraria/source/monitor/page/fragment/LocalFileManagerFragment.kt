/*
 * Lists the files found by FileUtils, grouped by the keys that FileUtils.listFiles returns, with
 * one FileItemContainerView per group. It also lets the user pick files and delete them. The picks
 * live in the FileItemViewManager singleton. The title's right button toggles delete mode, the row
 * in llOpeContainer toggles select-all, and FileManagerEvent signals a change in the picks. The
 * delete button removes the picks after a confirmation dialog. The list is reloaded from storage
 * after a delete, on onNewIntent, on view creation and when the fragment is unhidden. Each view
 * holder reads isShowDeleteIcon and isDeleteAll while binding, so rebound items show the current
 * state.
 */
package com.renraria.source.monitor.page.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseFragment
import com.renraria.source.monitor.databinding.FragmentLocalFileBinding
import com.renraria.source.monitor.event.FileManagerEvent
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.MoreActivity
import com.renraria.source.monitor.ui.FileItemContainerView
import com.renraria.source.monitor.utils.FileItemViewManager
import com.renraria.source.monitor.utils.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "LocalFileManagerFragment"

/**
 * 本地文件管理
 */
class LocalFileManagerFragment : BaseFragment() {

    /**
     * True while delete mode is on; it controls the row in llOpeContainer and each item's delete
     * icon.
     */
    var isShowDeleteIcon = false
    /**
     * Set by the select-all toggle, and recomputed on every FileManagerEvent from the manager's
     * pick count.
     */
    var isDeleteAll = false
    /**
     * Every loaded file, sorted by name in descending order. Its size is compared with the pick
     * count to decide select-all.
     */
    var fileList: MutableList<File> = ArrayList()
    private var dialog: MonitorAlertDialog? = null
    lateinit var localFileBinding: FragmentLocalFileBinding

    var rootView: View? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once; later calls reuse rootView and attach the click listeners again.
        if (rootView == null) {
            localFileBinding = FragmentLocalFileBinding.inflate(inflater, container, false)
            rootView = localFileBinding.root
        }
        localFileBinding.cTitleView.setOnRightClickListener(View.OnClickListener {
            isShowDeleteIcon = !isShowDeleteIcon
            if (isShowDeleteIcon) {
                localFileBinding.llOpeContainer.visibility = View.VISIBLE
            } else {
                localFileBinding.llOpeContainer.visibility = View.GONE
            }
            FileItemViewManager.getInstance().switchDeleteIcon(isShowDeleteIcon)
        })

        localFileBinding.cTitleView.setOnLeftClickListener(View.OnClickListener {

            MoreActivity.startMoreActivity(requireActivity())
        })

        localFileBinding.llOpeContainer.setOnClickListener {

            // Turning select-all on hands every file in fileList to the manager, and turning it
            // off empties the manager's picks. The label is then rebuilt from the manager's list,
            // so 12 files with no earlier picks give 删除(12).
            isDeleteAll = !isDeleteAll

            if (isDeleteAll) {
                FileItemViewManager.getInstance().addFileList(fileList)
                localFileBinding.imgDelete.setImageResource(R.drawable.multiple_choice_sel)

            } else {
                FileItemViewManager.getInstance().clearDeleteFileList()
                localFileBinding.imgDelete.setImageResource(R.drawable.multiple_choice_nor)
            }

            FileItemViewManager.getInstance().updateSelectedAll(isDeleteAll)

            val deleteFileList = FileItemViewManager.getInstance().getDeleteFileList()
            localFileBinding.btnDelete.text = "删除(${deleteFileList.size})"
        }

        localFileBinding.btnDelete.setOnClickListener {
            // Nothing happens with zero picks; otherwise deletion waits for the dialog.
            val deleteFileList = FileItemViewManager.getInstance().getDeleteFileList()
            if (deleteFileList.size > 0) {
                showDeleteDialog {

                    // The manager removes the picked files from storage. The list is then
                    // reloaded, and the label and select-all icon go back to zero and unselected.
                    FileItemViewManager.getInstance().deleteFile()

                    initRecyclerView()

                    localFileBinding.btnDelete.text = "删除(0)"

                    localFileBinding.imgDelete.setImageResource(R.drawable.multiple_choice_nor)
                    isDeleteAll = false

                    // Equal counts mean every loaded file was picked, so delete mode is switched
                    // off and the row in llOpeContainer is hidden.
                    if (deleteFileList.size == fileList.size) {
                        isShowDeleteIcon = false
                        if (isShowDeleteIcon) {
                            localFileBinding.llOpeContainer.visibility = View.VISIBLE
                        } else {
                            localFileBinding.llOpeContainer.visibility = View.GONE
                        }
                        FileItemViewManager.getInstance().switchDeleteIcon(isShowDeleteIcon)
                    }
                    // The deleted files leave the picks, so the next count starts from zero
                    FileItemViewManager.getInstance().clearDeleteFileList()
                }
            }

        }

        // The label starts at zero on each onCreateView.
        localFileBinding.btnDelete.text = "删除(0)"

        return rootView
    }

    fun onNewIntent() {
        initRecyclerView()
    }

    /**
     * The dialog is stored so that onDestroy can dismiss it. deleteFile runs only when the dialog
     * calls the listener passed to showDialog.
     */
    private fun showDeleteDialog(deleteFile: () -> Unit) {
        dialog = MonitorAlertDialog(requireActivity())
        dialog?.showDialog("您确定删除选中的文件吗？", object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteFile()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * Hiding and showing a fragment keeps its view, so the list is reloaded here to catch files
     * changed meanwhile.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initRecyclerView()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FileManagerEvent) {
        // On each FileManagerEvent, the count label and the select-all icon are recomputed from
        // the manager's current picks.
        val deleteFileList = FileItemViewManager.getInstance().getDeleteFileList()

        localFileBinding.btnDelete.text = "删除(${deleteFileList.size})"

        // With 3 files, 3 picks set select-all and 2 picks clear it; an empty list with no picks
        // also counts as all picked.
        isDeleteAll = deleteFileList.size == fileList.size

        if(isDeleteAll) {
            localFileBinding.imgDelete.setImageResource(R.drawable.multiple_choice_sel)
        } else {
            localFileBinding.imgDelete.setImageResource(R.drawable.multiple_choice_nor)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Any exception from dismiss is printed and then ignored.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRecyclerView() {
        // Starts on the main thread. The scan, sort and grouping run on Dispatchers.IO, and the
        // views are updated after returning to the main thread.
        MainScope().launch(Dispatchers.Main) {
            fileList.clear()
            val filesByDate: Map<String, List<File>>? = withContext(Dispatchers.IO) {
                val allFile = FileUtils.getAllFile()
                if (allFile != null && allFile.isNotEmpty()) {
                    if (allFile.size > 1) {
                        // Descending by name, so a file named b.mp4 comes before a.mp4.
                        allFile.sortByDescending { it.name }
                    }
                    fileList.addAll(allFile)
                    FileUtils.listFiles(allFile)
                } else {
                    fileList.clear()
                    // An empty map leads the next step to show tvNoContent instead of the list.
                    mutableMapOf<String, List<File>>()
                }

            }
            if (filesByDate != null && filesByDate.isNotEmpty()) {
                localFileBinding.recyclerView.visibility = View.VISIBLE
                localFileBinding.tvNoContent.visibility = View.GONE
                // A new adapter is built on every reload instead of the old one being updated.
                localFileBinding.recyclerView.adapter = MyFileContainerAdapter(filesByDate)
            } else {
                localFileBinding.recyclerView.visibility = View.GONE
                localFileBinding.tvNoContent.visibility = View.VISIBLE
            }
        }
    }

    inner class MyFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Every item view is a FileItemContainerView, created by the adapter below. Any exception
         * while binding is printed, and the item is left as it was.
         */
        fun bindView(name: String, fileList: List<File>) {
            try {
                (itemView as FileItemContainerView).apply {
                    setItemFile(name, fileList)
                    // Applies the fragment's current mode and select-all state, so recycled or
                    // scrolled-in items match the rest.
                    this.switchDeleteIcon(this@LocalFileManagerFragment.isShowDeleteIcon)

                    this.updateSelectedAll(this@LocalFileManagerFragment.isDeleteAll)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows one item per group key, in the map's key iteration order.
     */
    inner class MyFileContainerAdapter(val filesByDate: Map<String, List<File>>) : RecyclerView.Adapter<MyFileViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFileViewHolder {
            return MyFileViewHolder(FileItemContainerView(parent.context))
        }

        override fun onBindViewHolder(holder: MyFileViewHolder, position: Int) {
            // The position indexes a list of the keys that is rebuilt on every bind.
            val key = filesByDate.keys.toList()[position]
            // The key comes from this same map, so its list is looked up directly; error is thrown
            // only if the lookup fails.
            holder.bindView(key, filesByDate[key] ?: error(""))
        }

        /**
         * Counts groups, not files.
         */
        override fun getItemCount(): Int {
            return filesByDate.keys.size
        }
    }
}
