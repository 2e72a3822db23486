package com.renraria.source.monitor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.SelectDeviceActivityNew
import com.renraria.source.monitor.page.SelectHistoryVideoTypeActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.SelectDeviceResultBean
import com.renraria.source.monitor.utils.KEY_DEVICE_LIST
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.putString
import com.renraria.source.monitor.viewmodel.SelectDeviceViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import java.io.File
import java.io.Serializable
import java.net.InetSocketAddress

/** The shown row of the list that holds a text view with exactly this text, once laid out. */
internal fun RecyclerView.row(text: String): View {
    // Rows arrive after a background load, so this waits until one is laid out. Only attached
    // children are searched, so a row scrolled off screen never matches.
    var row: View? = null
    shadowOf(Looper.getMainLooper()).idle()
    waitUntil {
        row = (0 until childCount).map { getChildAt(it) }.firstOrNull { text in it.texts() }
        row != null
    }
    return row!!
}

/**
 * Collects every TextView text in the subtree, depth first. A row matches only on an exact text.
 */
private fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Compares the resource id the check icon was created from.
 */
private fun View.icon(): Int = shadowOf(findViewById<ImageView>(R.id.img_select).drawable).createdFromResId

@RunWith(RobolectricTestRunner::class)
class SelectDeviceTest {
    @get:Rule
    val platform = PlatformRule()

    private fun openFromTab(tab: Int): SelectDeviceActivityNew {
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        // The monitor tab exists from the start; any other tab is created by selecting it.
        if (tab != R.id.monitor) main.binding.rgBottom.selectedItemId = tab
        main.supportFragmentManager.findFragmentByTag("f_$tab")!!.requireView()
            .findViewById<View>(R.id.img_right).performClick()
        return next(main, SelectDeviceActivityNew::class.java).get()
    }

    @Test
    fun multiSelectFromTree() {
        platform.login()
        val select = openFromTab(R.id.monitor)
        val list = select.binding.recyclerView
        // The count covers devices in sub-organisations too.
        assertEquals("3", list.row("东区监控中心").findViewById<TextView>(R.id.tv_nums).text)
        list.row("西区分部").performClick()
        list.row("南门岗亭").performClick()
        assertEquals(View.VISIBLE, select.binding.llNavi.visibility)
        list.row("南门广场").performClick()
        list.row("南门出入口").performClick()
        // Breadcrumb entries read " > " plus the name. Clicking one returns to that level.
        select.binding.rvNavigation.row(" > 西区分部").performClick()
        list.row("办公区").performClick()
        list.row("办公区走廊").performClick()
        // Clearing the breadcrumb returns to the root, where the search view shows again.
        select.binding.tvClearNav.performClick()
        val east = list.row("东区监控中心")
        assertEquals(View.VISIBLE, select.binding.cSearchView.visibility)
        east.performClick()
        list.row("一号楼").performClick()
        list.row("一号楼停车场").performClick()
        list.row("一号楼大门").performClick()
        // A fifth pick is refused with a toast and the selection stays at 4.
        assertEquals("当前最大同时支持4个设备", ShadowToast.getTextOfLatestToast())
        // Removing a pick from the strip frees room, so the refused device can now be added.
        select.binding.llSelected.row("南门广场").performClick()
        list.row("一号楼大门").performClick()
        assertEquals("开始预览(4)", select.binding.btnConfirm.text)
        // Back goes up the two levels, then leaves with the picks sorted by name
        val back = select.binding.cTitleView.findViewById<View>(R.id.img_left)
        // Back pops one breadcrumb level per press and finishes only at the root.
        back.performClick()
        list.row("一号楼")
        back.performClick()
        list.row("西区分部")
        back.performClick()
        assertTrue(select.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(select).resultIntent.getSerializableExtra("data") as List<MonitorDevice>
        assertEquals(listOf("一号楼停车场", "一号楼大门", "办公区走廊", "南门出入口"), picked.map { it.subName })

        // Passed in again, they come back checked
        val intent = Intent(select, SelectDeviceActivityNew::class.java)
            .putExtra("size", 4).putExtra("devices", ArrayList(picked) as Serializable)
        val again = Robolectric.buildActivity(SelectDeviceActivityNew::class.java, intent).setup().get()
        again.binding.recyclerView.row("西区分部").performClick()
        again.binding.recyclerView.row("南门岗亭").performClick()
        assertEquals(R.drawable.multiple_choice_sel, again.binding.recyclerView.row("南门出入口").icon())
        assertEquals(R.drawable.multiple_choice_nor, again.binding.recyclerView.row("南门广场").icon())
        assertEquals(4, again.binding.llSelected.adapter!!.itemCount)
        // Taking one off the strip unchecks it in the search results too
        again.findViewById<EditText>(R.id.et_search).setText("一号楼大门")
        again.findViewById<View>(R.id.tv_search).performClick()
        // Search results carry the checked state, and removing a pick from the strip unchecks it
        // there.
        assertEquals(R.drawable.multiple_choice_sel, again.binding.recyclerView.row("一号楼大门").icon())
        again.binding.llSelected.row("一号楼大门").performClick()
        assertEquals(R.drawable.multiple_choice_nor, again.binding.recyclerView.row("一号楼大门").icon())
    }

    @Test
    fun singleSelectBySearch() {
        platform.login()
        // Opening from the history tab gives single selection.
        val select = openFromTab(R.id.history)
        val list = select.binding.recyclerView
        fun search(text: String) {
            select.findViewById<EditText>(R.id.et_search).setText(text)
            select.findViewById<View>(R.id.tv_search).performClick()
        }
        list.row("东区监控中心")
        search("南门")
        list.row("南门出入口").performClick()
        list.row("南门广场").performClick()
        // In single selection a new pick replaces the old one. The picked row shows dx_icon.
        assertEquals(R.drawable.dx_icon, list.row("南门广场").icon())
        assertEquals(R.drawable.multiple_choice_nor, list.row("南门出入口").icon())
        // A name inside the query matches too
        search("车库入口东侧")
        list.row("车库入口")
        search("不存在")
        // An empty result shows a notice instead of the list.
        waitUntil { select.binding.tvNoContent.visibility == View.VISIBLE }
        assertEquals("没有查询到设备", select.binding.tvNoContent.text)
        // An empty query returns to the tree.
        search("")
        list.row("西区分部")
        assertEquals("下一页", select.binding.btnConfirm.text)
        // In single selection the button moves on, passing the picked device to the history type
        // page.
        select.binding.btnConfirm.performClick()
        val type = next(select, SelectHistoryVideoTypeActivity::class.java).get()
        assertEquals("南门广场", type.device.subName)
    }

    @Test
    fun networkErrorRetryAndNoDevice() {
        platform.login()
        val port = platform.server.port()
        // The server is stopped before the page opens, so the first load fails.
        platform.server.stop()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectDeviceActivityNew::class.java)
        val select = Robolectric.buildActivity(SelectDeviceActivityNew::class.java, intent.putExtra("size", 1)).setup().get()
        val notice = select.binding.tvNoContent
        waitUntil { notice.visibility == View.VISIBLE }
        assertEquals("网络异常，点击重试", notice.text)
        // A fresh server knows no token: it lists no organisation
        platform.server = PlatformServer.start(port, File("stubs/platform-data.json"))
        notice.performClick()
        waitUntil { notice.text == "当前没有设备" }
        // After a new login the server knows the token, so a retry loads the tree.
        platform.login()
        notice.performClick()
        select.binding.recyclerView.row("东区监控中心")
        assertEquals(View.GONE, notice.visibility)
    }

    /** Runs the action and returns the next value the live data gets. */
    private fun <T> LiveData<T>.after(action: () -> Unit): T {
        // Only a new object counts, compared by identity. An action that posts nothing new times
        // out in waitUntil.
        val before = value
        action()
        waitUntil { value != null && value !== before }
        return value!!
    }

    @Test
    fun treeIsPrunedAndSearchedBothWays() {
        platform.login()
        val vm = SelectDeviceViewModel()
        val roots = vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize!!
        assertEquals(listOf("东区监控中心", "西区分部"), roots.map { it.oName })
        val east = roots[0]
        // 仓库 has no camera, only a door controller
        assertEquals(listOf("一号楼", "二号楼"), east.childOrganize!!.map { it.oName })
        assertEquals(listOf("一号楼大门", "一号楼停车场"), east.childOrganize!![0].subEquipmentInfo!!.map { it.subName })
        // Counts include sub-organisations: east has 2 in 一号楼 plus 1 in 二号楼, giving 3.
        assertEquals(listOf(3, 3), roots.map { it.getDeviceNums() })
        assertEquals(1, east.childOrganize!![1].getDeviceNums())

        val found = vm.resultBean.after { vm.doSearch("车库") }
        assertEquals(listOf("车库入口"), found.organize.subEquipmentInfo!!.map { it.subName })
        val inside = vm.resultBean.after { vm.doSearch("西门和南门广场") }
        assertEquals(listOf("南门广场"), inside.organize.subEquipmentInfo!!.map { it.subName })
        val tree = vm.resultBean.after { vm.doSearch("") }
        // An empty query clears the search text and gives back the whole tree.
        assertEquals(null, tree.text)
        assertEquals(listOf("东区监控中心", "西区分部"), tree.organize.childOrganize!!.map { it.oName })
    }

    @Test
    fun breadcrumbPushCutAndPop() {
        platform.login()
        val vm = SelectDeviceViewModel()
        val east = vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize!![0]
        val (building1, building2) = east.childOrganize!!
        fun crumbs(): List<String?> {
            shadowOf(Looper.getMainLooper()).idle()
            return vm.navigationOrganize.value!!.map { it.oName }
        }
        vm.updateNavigationOrg(east, true)
        vm.updateNavigationOrg(building2, true)
        vm.updateNavigationOrg(building2.childOrganize!![0], true)
        assertEquals(listOf("东区监控中心", "二号楼", "二号楼地下车库"), crumbs())
        // Passing false cuts the path back to that organisation and keeps it.
        vm.updateNavigationOrg(east, false)
        assertEquals(listOf("东区监控中心"), crumbs())
        vm.updateNavigationOrg(building1, true)
        // Popping drops the last crumb and shows the new last one: [east, 一号楼] becomes [east],
        // showing east.
        val shown: SelectDeviceResultBean = vm.resultBean.after { vm.popNavigationOrg() }
        assertEquals("东区监控中心", shown.organize.oName)
        assertEquals(listOf("东区监控中心"), crumbs())
        // Popping the last crumb shows the root, which has two children.
        val top = vm.resultBean.after { vm.popNavigationOrg() }
        assertEquals(2, top.organize.childOrganize!!.size)
        assertEquals(emptyList<String>(), crumbs())
    }

    @Test
    fun cachedTreeReusedUntilVersionChanges() {
        platform.login()
        val vm = SelectDeviceViewModel()
        vm.resultBean.after { vm.getDeviceInfo() }
        assertNotNull(getMMKVString(KEY_DEVICE_LIST))
        // An empty cached tree tells a reuse from a reload
        putString(KEY_DEVICE_LIST, "[]")
        // Unchanged versions reuse the cache, so the empty cached tree comes back.
        assertEquals(0, vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize!!.size)
        // Any changed version forces a reload from the server.
        platform.server.setVersions(3, 6, 7)
        assertEquals(2, vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize!!.size)

        // New versions whose tree fails to load keep the old versions, so the next load reloads
        putString(KEY_DEVICE_LIST, "[]")
        // This server answers the version query with 4, 6, 7 and returns 500 for every other path.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { exchange ->
            val versions = """{"ResultCode":200,"OrgVer":4,"EquVer":6,"SubEquVer":7}""".toByteArray()
            if (exchange.requestURI.path.endsWith("GetDbTablesVersion")) {
                exchange.sendResponseHeaders(200, versions.size.toLong())
                exchange.responseBody.use { it.write(versions) }
            } else {
                exchange.sendResponseHeaders(500, -1)
            }
            exchange.close()
        }
        failing.start()
        putString(KEY_PORT, failing.address.port.toString())
        // A failed tree load yields a tree with no child list.
        assertEquals(null, vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize)
        failing.stop(0)
        putString(KEY_PORT, platform.server.port().toString())
        // The load succeeds only because the failed load left the stored versions at 3, 6, 7.
        platform.server.setVersions(4, 6, 7)
        assertEquals(2, vm.resultBean.after { vm.getDeviceInfo() }.organize.childOrganize!!.size)
    }
}
