/*
 * Shows the favourite devices in a list, or a no-content notice when there are none, inside a
 * fragment whose view is inflated once and then reused. initRecyclerView rebuilds the list from
 * getFavoriteDevices when the view is created, when the fragment is shown again, when onNewIntent
 * is called, and after a deletion is confirmed. Tapping an item opens full-screen playback. A long
 * press opens a confirmation dialog whose confirm action calls opeFavoriteDevice and then rebuilds
 * the list. The dialog is kept in a field so onDestroy can dismiss it.
 */
package com.renraria.source.monitor.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renraria.source.monitor.R
import com.renraria.source.monitor.databinding.FragmentFavoriteBinding
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.MoreActivity
import com.renraria.source.monitor.page.VideoPlayActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.TYPE_PLAY_FULL
import com.renraria.source.monitor.utils.formatHistoryDate
import com.renraria.source.monitor.utils.getFavoriteDevices
import com.renraria.source.monitor.utils.opeFavoriteDevice

class FavoriteFragment : Fragment() {

    private lateinit var binding: FragmentFavoriteBinding

    // The inflated view is kept and reused when the fragment view is recreated
    private var rootView: View? = null

    private var dialog: MonitorAlertDialog? = null

    /**
     * This is assigned only in initRecyclerView when favourites exist, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MyFavoriteAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned only here, so initRecyclerView depends on onCreateView having run at
        // least once.
        if (rootView == null) {
            binding = FragmentFavoriteBinding.inflate(inflater, container, false)
            binding.cTitleView.setOnLeftClickListener {
                MoreActivity.startMoreActivity(requireActivity())
            }
            rootView = binding.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * Showing a hidden fragment does not recreate its view, so the list is reloaded here to pick
     * up changes made while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initRecyclerView()
        }
    }

    fun onNewIntent() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The second getFavoriteDevices call supplies the displayed list. Each refresh builds a
        // new adapter instead of updating the old one.
        if (getFavoriteDevices().isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvNoContent.visibility = View.GONE

            // adapter stays uninitialized while the list has always been empty.
            adapter = MyFavoriteAdapter(getFavoriteDevices())
            binding.recyclerView.adapter = adapter
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.tvNoContent.visibility = View.VISIBLE
        }
    }

    inner class MyFavoriteAdapter(val devicesList: List<MonitorDevice>) :
        RecyclerView.Adapter<MyFavoriteViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFavoriteViewHolder {
            val itemView: View = LayoutInflater.from(context).inflate(
                R.layout.layout_favorite_item,
                parent,
                false
            )
            return MyFavoriteViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyFavoriteViewHolder, position: Int) {
            holder.bindView(devicesList[position])
        }

        override fun getItemCount(): Int {
            return devicesList.size
        }

    }

    inner class MyFavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder and reused whenever the holder is rebound.
         */
        val titleView: TextView = itemView.findViewById(R.id.tv_title)

        val timeView: TextView = itemView.findViewById(R.id.tv_time)

        fun bindView(device: MonitorDevice) {
            titleView.text = device.subName
            device.favoriteTime?.let {
                timeView.text = formatHistoryDate(it)
            }

            itemView.setOnClickListener {
                // requireContext throws if the fragment is no longer attached when the item is
                // clicked.
                VideoPlayActivity.startVideoPlayFullScreen(requireContext(), device, TYPE_PLAY_FULL)
            }

            itemView.setOnLongClickListener {
                showDeleteDialog(device)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    fun showDeleteDialog(device: MonitorDevice) {
        // Each long press replaces the stored dialog, so onDestroy dismisses only the most recent
        // one.
        dialog = MonitorAlertDialog(requireActivity())
        // The list is rebuilt after opeFavoriteDevice runs, so the empty notice shows once the
        // last favourite is gone.
        dialog?.showDialog("确定删除该收藏？", View.OnClickListener {
            opeFavoriteDevice(device)
            initRecyclerView()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from dismissing is caught and printed, so destruction carries on.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
