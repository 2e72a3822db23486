/*
 * Lets the user pick monitor devices, up to a limit set by the caller, either by walking an
 * organization tree or from search results. SelectDeviceViewModel publishes data through
 * resultBean and navigationOrganize, and the activity observes both. Depending on the result,
 * recyclerView shows an OrganizeAdapter for one tree level or a DeviceAdapter for search hits, and
 * the breadcrumb bar replaces the search box while inside the tree. Every holder edits the shared
 * selectDeviceList on click and then calls updateSelectedDevice to redraw the selected strip and
 * the confirm button. Multi-select returns the list sorted by subName; single-select hands the one
 * device to SelectHistoryVideoTypeActivity.
 */
package com.renraria.source.monitor.page

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivitySelectDeviceNewBinding
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.Organize
import com.renraria.source.monitor.ui.RecyclerViewDivider
import com.renraria.source.monitor.utils.SELECT_DEVICE_REQUEST_CODE
import com.renraria.source.monitor.viewmodel.SelectDeviceViewModel

import java.io.Serializable

class SelectDeviceActivityNew : BaseActivity() {

    companion object {

        /**
         * Starts this screen for a result with SELECT_DEVICE_REQUEST_CODE. "size" sets the selection
         * limit, and "devices" pre-fills the selection when it is not null.
         */
        fun gotoSelectDeviceActivityNew(fragment: Fragment, selectSize: Int, lastSelectDevice: List<MonitorDevice>?) {
            // The extras use the same keys ("size", "devices") that onCreate reads back.
            val intent = Intent(fragment.context, SelectDeviceActivityNew::class.java)
            intent.putExtra("size", selectSize)
            if (lastSelectDevice != null) {
                // onCreate casts this extra back to MutableList<MonitorDevice>, so the list passed
                // here must be serializable as such.
                intent.putExtra("devices", lastSelectDevice as Serializable)
            }
            // The caller's fragment receives the outcome in onActivityResult under this request
            // code; in multi-select mode the chosen devices arrive in the "data" extra.
            fragment.startActivityForResult(intent, SELECT_DEVICE_REQUEST_CODE)
        }

    }

    /**
     * Inflated in onCreate; the inner adapters and holders reach the screen's views through it.
     */
    lateinit var binding: ActivitySelectDeviceNewBinding
    private  val HOLDER_TYPE_SUB = 0x10
    private  val HOLDER_TYPE_ITEM = 0x11
    /**
     * The single selection shared by all adapters and holders. Its contains and remove calls match
     * devices through MonitorDevice equality.
     */
    internal val selectDeviceList = mutableListOf<MonitorDevice>()
    private val originDeviceList = mutableListOf<MonitorDevice>()
    /**
     * Overwritten from the "size" extra in onCreate. A value of 1 switches on single-select
     * behaviour: radio icon, replace on tap, and the confirm button opens the next screen.
     */
    internal var maxSelectSize = 4
    lateinit var mAdapter: OrganizeAdapter
    private lateinit var mNavAdapter: NavigationAdapter
    /**
     * Scoped to this activity, so both observers below read the same ViewModel instance.
     */
    internal val viewModel: SelectDeviceViewModel by viewModels()
    private var isSearchMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectDeviceNewBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        // The back arrow climbs one breadcrumb level while a navigation path exists, and leaves
        // the screen only at the top level.
        binding.cTitleView.setOnLeftClickListener {

            viewModel.navigationOrganize.value.let { navOrganizeList ->
                if (navOrganizeList.isNullOrEmpty()) {
                    // In multi-select mode, leaving through back still returns the current
                    // selection as RESULT_OK, even when it is empty. Single-select finishes
                    // without setting a result.
                    if (maxSelectSize > 1) {
                        val result = Intent()
                        if (selectDeviceList.size > 1) {
                            // The caller gets the devices in ascending subName order, not in the
                            // order they were tapped.
                            selectDeviceList.sortBy { it.subName }
                        }
                        result.putExtra("data", selectDeviceList as Serializable)
                        setResult(RESULT_OK, result)
                    }
                    finish()
                } else {
                    viewModel.popNavigationOrg()
                }
            }
        }
        binding.tvClearNav.setOnClickListener {
            viewModel.clearNavigationOrg()
        }
        // Falls back to 4 when the caller passed no limit.
        maxSelectSize = intent.getIntExtra("size", 4)
        if (intent.hasExtra("devices")) {
            selectDeviceList.clear()
            // Pre-filled devices show as checked because each bindView tests
            // selectDeviceList.contains.
            selectDeviceList.addAll(intent.getSerializableExtra("devices") as MutableList<MonitorDevice>)
        }
        binding.cSearchView.apply {
            setSearchListener {
                // isSearchMode becomes true for any non-empty query, and a cleared query switches
                // back out of search mode.
                isSearchMode = !TextUtils.isEmpty(it)
               // The resultBean observer closes this dialog when the search result arrives.
               showLoadingDialog("")
                viewModel.doSearch(it)
            }
        }
        binding.recyclerView.apply {
            addItemDecoration(RecyclerViewDivider(this@SelectDeviceActivityNew, 0))
        }
        binding.btnConfirm.setOnClickListener {
            // Example: with max 4 and 2 chosen, both are returned sorted. With max 1 and 1 chosen,
            // the next screen opens. Any other case, including an empty selection, only shows a
            // toast.
            if (maxSelectSize > 1 && selectDeviceList.isNotEmpty()) {
                val result = Intent()
                if(selectDeviceList.size>1){
                    selectDeviceList.sortBy { it.subName }
                }
                result.putExtra("data", selectDeviceList as Serializable)
                setResult(RESULT_OK, result)
                finish()
            } else if (maxSelectSize == 1 && selectDeviceList.size == 1) {
                // This screen stays open underneath; onActivityResult finishes it once the next
                // screen returns RESULT_OK.
                SelectHistoryVideoTypeActivity.gotoSelectHistoryVideoTypeActivity(this, selectDeviceList[0])
            } else {
                Toast.makeText(this@SelectDeviceActivityNew, "请先选择设备", Toast.LENGTH_SHORT).show()
            }
        }
        // Every emission closes the loading dialog and refreshes the selected strip first. The
        // view is then chosen by whether text is set and by what the organize holds.
        viewModel.resultBean.observe(this) {
            dismissLoadingDialog()
            updateSelectedDevice()
            // A non-empty text together with a non-null device list is treated as a search result
            // and shown as a flat DeviceAdapter. An empty list shows the no-device message
            // instead.
            if (!TextUtils.isEmpty(it.text) && it.organize.subEquipmentInfo != null) {
                if (it.organize.subEquipmentInfo!!.isEmpty()) {
                    binding.tvNoContent.visibility = View.VISIBLE
                    binding.tvNoContent.text = "没有查询到设备"
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.tvNoContent.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.recyclerView.adapter = DeviceAdapter(it.organize.subEquipmentInfo!!)
                }
            } else if (TextUtils.isEmpty(it.text)) {
                // When both lists are null, this is treated as a failed load. The message view
                // becomes a retry button that calls getDeviceInfo again.
                if (it.organize.childOrganize == null && it.organize.subEquipmentInfo == null) {
                    binding.tvNoContent.visibility = View.VISIBLE
                    binding.tvNoContent.text = "网络异常，点击重试"
                    binding.recyclerView.visibility = View.GONE
                    binding.tvNoContent.setOnClickListener {
                        viewModel.getDeviceInfo()
                    }
                    Toast.makeText(this, "网络异常, 稍后重试", Toast.LENGTH_SHORT).show()
                } else {
                    // Example: an empty childOrganize with a null device list reaches this branch,
                    // shows the empty message and stops the observer early.
                    if (it.organize.childOrganize.isNullOrEmpty() && (it.organize.subEquipmentInfo.isNullOrEmpty())) {
                        binding.tvNoContent.visibility = View.VISIBLE
                        binding.tvNoContent.text = "当前没有设备"
                        binding.recyclerView.visibility = View.GONE
                        return@observe
                    }

                        binding.tvNoContent.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // mAdapter is assigned only here. The single-select handlers of
                        // OrganizeViewHolder call mAdapter, which is set before they can exist.
                        mAdapter = OrganizeAdapter(it.organize)
                        binding.recyclerView.adapter = mAdapter

                }
            }
        }
        // A non-empty path hides the search box and shows the breadcrumbs. Search is therefore
        // only reachable at the top level.
        viewModel.navigationOrganize.observe(this) {
            Log.e(TAG, "organize changed........")
            if (it != null && it.isNotEmpty()) {
                binding.cSearchView.visibility = View.GONE
                binding.llNavi.visibility = View.VISIBLE
                mNavAdapter.updateValue(it)
            } else {
                binding.cSearchView.visibility = View.VISIBLE
                binding.llNavi.visibility = View.GONE
            }
        }
        // LiveData delivers values only after the activity has started, which is after onCreate
        // returns. That is why mNavAdapter, used in the observer above, is already set when the
        // observer first runs.
        mNavAdapter = NavigationAdapter(mutableListOf())
        binding.rvNavigation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvNavigation.adapter = mNavAdapter
        // The first tree load; the resultBean observer dismisses this dialog.
        showLoadingDialog("")
        viewModel.getDeviceInfo()
        // The views are all configured on the binding before the binding becomes the content view.
        setContentView(binding.root)

    }
    /**
     * A new SelectedDeviceAdapter is built around the live list on every call, so the strip needs
     * no separate notify. In single-select mode the button label stays fixed. In multi-select mode
     * it appends the count, for example "(3)" when three devices are chosen.
     */
    internal fun updateSelectedDevice() {

        if (selectDeviceList.isEmpty()) {
            binding.llSelected.visibility = View.GONE
        } else {
            binding.llSelected.visibility = View.VISIBLE
            binding.llSelected.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.llSelected.adapter = SelectedDeviceAdapter(selectDeviceList)
        }

        if (selectDeviceList.size > 0 ) {
            if (maxSelectSize == 1) {
                binding.btnConfirm.text = "下一页"
            } else {
                binding.btnConfirm.text = "开始预览(${selectDeviceList.size})"
            }
        } else {
            if (maxSelectSize == 1) {
                binding.btnConfirm.text = "下一页"
            } else {
                binding.btnConfirm.text = "开始预览"
            }
        }
    }

    inner class OrganizeAdapter(val organize: Organize) : RecyclerView.Adapter<OrganizeViewHolder>() {
        /**
         * Both sizes are captured once when the adapter is built. Each tree emission builds a new
         * adapter instead of updating this one.
         */
        private  val subOriSize = organize.childOrganize?.size ?: 0
        private  val deviceSize = organize.subEquipmentInfo?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizeViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_select_org, parent, false)
            return OrganizeViewHolder(v)
        }

        // Devices are listed first, followed by the child organizations
        override fun onBindViewHolder(holder: OrganizeViewHolder, position: Int) {
            // Example: with 3 devices and 2 child organizations, positions 0–2 bind devices and
            // positions 3–4 bind childOrganize[position − 3].
            if (position <= deviceSize - 1) {
                holder.bindView(null, organize.subEquipmentInfo?.get(position))
            } else {
                holder.bindView(organize.childOrganize?.get(position - deviceSize), null)
            }
        }

        override fun getItemCount(): Int = deviceSize + subOriSize


    }

    /**
     * OrganizeAdapter always passes exactly one non-null argument to bindView, so a holder shows
     * either an organization row or a device row.
     */
    inner class OrganizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = itemView.findViewById<ImageView>(R.id.img_icon)
        private val gName = itemView.findViewById<TextView>(R.id.tv_sub_title)
        private val gNums = itemView.findViewById<TextView>(R.id.tv_nums)
       internal val selectIcon = itemView.findViewById<ImageView>(R.id.img_select)

        /**
         * Each branch sets the visibility of every view it touches. A recycled holder that
         * switches between row kinds therefore keeps no stale icons.
         */
        fun bindView(organize: Organize?, device: MonitorDevice?) {
            if (organize != null) {
                icon.visibility = View.VISIBLE
                gName.text = organize.oName
                gNums.visibility = View.VISIBLE
                gNums.text = "${organize.getDeviceNums()}"
                selectIcon.visibility = View.GONE
                // Tapping an organization loads its children and adds it to the navigation path;
                // true marks a step deeper into the tree.
                itemView.setOnClickListener {
                    viewModel.getChildDeviceInfo(organize)
                    viewModel.updateNavigationOrg(organize, true)
                }
            }

            if (device != null) {
                icon.visibility = View.INVISIBLE
                gName.text = device.subName
                gNums.visibility = View.GONE
                selectIcon.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    // Tapping a selected device removes it. Tapping when the limit is reached
                    // either replaces the pick (single-select) or only shows the limit toast
                    // (multi-select). Otherwise the device is added. Example: with max 4 and 4
                    // chosen, a fifth tap changes nothing.
                    if (selectDeviceList.contains(device)) {
                        selectDeviceList.remove(device)
                        selectIcon.setImageResource(R.drawable.multiple_choice_nor)
                    } else if (selectDeviceList.size == maxSelectSize) {
                        if (maxSelectSize == 1) {
                            selectDeviceList.clear()
                            selectDeviceList.add(device)
                            // A full refresh rebinds every row, so the previously chosen row loses
                            // its radio icon and this row gains it.
                            mAdapter.notifyDataSetChanged()
                        } else {
                            Toast.makeText(applicationContext, "当前最大同时支持${maxSelectSize}个设备", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        selectDeviceList.add(device)
                        if (maxSelectSize == 1) {
                            selectIcon.setImageResource(R.drawable.dx_icon)
                            mAdapter.notifyDataSetChanged()
                        } else {
                            selectIcon.setImageResource(R.drawable.multiple_choice_sel)
                        }
                    }
                    updateSelectedDevice()
                }
                // On every bind, the icon is set from current membership, separately from the
                // click handler, so recycled rows show the right state.
                if (selectDeviceList.contains(device)) {
                    if (maxSelectSize == 1) {
                        selectIcon.setImageResource(R.drawable.dx_icon)
                    } else {
                        selectIcon.setImageResource(R.drawable.multiple_choice_sel)
                    }
                } else {
                    selectIcon.setImageResource(R.drawable.multiple_choice_nor)
                }
            }

        }


    }

    /**
     * Shows search hits as a flat device list that uses the same selection rules as
     * OrganizeAdapter.
     */
    inner class DeviceAdapter(private val deviceList: List<MonitorDevice>) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(this@SelectDeviceActivityNew).inflate(R.layout.layout_device_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(deviceList[position])
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up on first use and then cached for this holder.
         */
        internal val selectIcon: ImageView by lazy { itemView.findViewById(R.id.img_select) }
        private val title: TextView by lazy { itemView.findViewById(R.id.tv_device_name) }

        fun bindView(device: MonitorDevice) {
            title.text = device.subName
            itemView.setOnClickListener {
                if (selectDeviceList.contains(device)) {
                    selectDeviceList.remove(device)
                    selectIcon.setImageResource(R.drawable.multiple_choice_nor)
                } else if (selectDeviceList.size == maxSelectSize) {
                    if (maxSelectSize == 1) {
                        selectDeviceList.clear()
                        selectDeviceList.add(device)
                        // Refreshes whatever adapter recyclerView currently holds, here the search
                        // list, instead of mAdapter, which may still point to an earlier tree
                        // adapter.
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        Toast.makeText(applicationContext, "当前最大同时支持${maxSelectSize}个设备", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    selectDeviceList.add(device)
                    if (maxSelectSize == 1) {
                        selectIcon.setImageResource(R.drawable.dx_icon)
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        selectIcon.setImageResource(R.drawable.multiple_choice_sel)
                    }
                }

                updateSelectedDevice()
            }
            if (selectDeviceList.contains(device)) {
                if (maxSelectSize == 1) {
                    selectIcon.setImageResource(R.drawable.dx_icon)
                } else {
                    selectIcon.setImageResource(R.drawable.multiple_choice_sel)
                }
            } else {
                selectIcon.setImageResource(R.drawable.multiple_choice_nor)
            }
        }
    }


    /**
     * Holds the breadcrumb path; updateValue replaces dataList as a whole on each
     * navigationOrganize change.
     */
    inner class NavigationAdapter(var dataList: MutableList<Organize>) : RecyclerView.Adapter<NavigationViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_ori_nav, parent, false)
            return NavigationViewHolder(v)
        }


        fun updateValue(datas: List<Organize>) {
            dataList.clear()
            dataList.addAll(datas)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
            // The last entry is the current level, so its holder ignores taps.
            holder.bindView(dataList[position], position == dataList.size - 1)
        }
    }

    inner class NavigationViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(organize: Organize, isLast: Boolean) {
            // The span starts at index 1, so in " > Root" the leading space stays uncolored while
            // "> Root" is highlighted.
            val sp = SpannableString(" > " + organize.oName)
            sp.setSpan(ForegroundColorSpan(resources.getColor(R.color.high_light)), 1, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (itemView as TextView).text = sp
            itemView.setOnClickListener {
                if (!isLast) {
                    // Passes false here, while drilling down from an OrganizeViewHolder passes
                    // true. The tree is then reloaded for the tapped organization.
                    viewModel.updateNavigationOrg(organize, false)
                    viewModel.getChildDeviceInfo(organize)
                }

            }
        }
    }


    inner class SelectedDeviceAdapter(private val deviceList: List<MonitorDevice>) : RecyclerView.Adapter<SelectedDeviceViewHolder>() {



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedDeviceViewHolder {
            val view = LayoutInflater.from(this@SelectDeviceActivityNew).inflate(R.layout.item_select_device, parent, false)

            return SelectedDeviceViewHolder(view)
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        override fun onBindViewHolder(holder: SelectedDeviceViewHolder, position: Int) {
            holder.bindView( deviceList[position])
        }
    }

    /**
     * Each chip in the selected strip shows a device's subName, and tapping the chip removes that
     * device.
     */
    inner class SelectedDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView( device: MonitorDevice) {
            Log.e(TAG, "selected name ===" + device.subName)
            (itemView as TextView).text = device.subName

            itemView.setOnClickListener {
                // Removing a device from the strip also unchecks it in whichever list is shown,
                // the tree or the search results.
                selectDeviceList.remove(device)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                // Rebuilds the strip and the button label from the shortened list.
                updateSelectedDevice()
            }
        }
    }


    /**
     * RESULT_OK from any launched screen, in practice the history-type screen opened by confirm,
     * closes this screen too. requestCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            finish()
        }
    }
}
