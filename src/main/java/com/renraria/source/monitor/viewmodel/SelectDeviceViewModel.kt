/*
 * Loads an organization tree with its devices, either from a cached JSON copy or from the network,
 * and publishes it through resultBean. It also searches device names across that tree and keeps a
 * breadcrumb path of opened organizations. getDeviceInfo compares the cached version record with
 * the server's to choose the cached or the network load. Both loads fill currentOrganizeList,
 * which the search, back navigation and reset later reuse. Tree results and search results both go
 * out through postResult, which fills the one shared resultOrganize holder.
 */
package com.renraria.source.monitor.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.renraria.source.monitor.net.GetDeviceInfo
import com.renraria.source.monitor.net.GetOrganizationRequest
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.net.MonitorApiService.DbTablesVersionResponse
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.Organize
import com.renraria.source.monitor.pojo.SelectDeviceResultBean
import com.renraria.source.monitor.utils.CharacterParser
import com.renraria.source.monitor.utils.GSON
import com.renraria.source.monitor.utils.KEY_DEVICE_LIST
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.KEY_VERSION
import com.renraria.source.monitor.utils.PIN_REGEX
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.listToJson
import com.renraria.source.monitor.utils.objToJson
import com.renraria.source.monitor.utils.objToRequestBody
import com.renraria.source.monitor.utils.putMMKVString
import com.renraria.source.monitor.utils.stringToObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SelectDeviceViewModel : ViewModel() {
    private val TAG = "SelectDeviceViewModel"
    /**
     * Root organizations of the pruned tree. Each successful load clears and refills this list,
     * and it is posted whenever the top level is shown again.
     */
    private val currentOrganizeList = mutableListOf<Organize>()

    //私有可变LiveData
    private val _navigationOrganize = MutableLiveData<List<Organize>?>()
    //公有不可变LiveData
    val navigationOrganize: LiveData<List<Organize>?> get() = _navigationOrganize

    //私有可变LiveData
    private val _resultBean = MutableLiveData<SelectDeviceResultBean>()
    //公有不可变LiveData
    val resultBean: LiveData<SelectDeviceResultBean> get() = _resultBean

    //subEquipmentInfo是设备的搜索结果，childOrganize是组织机构列表
    private val resultOrganize = Organize(-1, null,
        -1, null,
        -1, null,
        -1, -1,
        -1, false,
        mutableListOf(), mutableListOf())

    //用于导航的list，像文件夹路径一样
    private var organizeNavigationList = mutableListOf<Organize>()

    /**
     * A null or empty text shows the root list again. Any other text starts a search whose result
     * holds only the matching devices, with no organization list.
     */
    fun doSearch(text: String?) {
        if (TextUtils.isEmpty(text)) {
            //返回最初的结果
            postResult(null, null, currentOrganizeList)
        } else {
            viewModelScope.launch {
                try {
                    val searchResultDevices = mutableListOf<MonitorDevice>()
                    val searchResultOrgList = mutableListOf<Organize>()
                    //深复制，复制一份不影响原有数组
                    val currentOrgList: List<Organize> = GSON.fromJson(
                        currentOrganizeList.listToJson(),
                        object : TypeToken<List<Organize>>() {}.type
                    )
                    // The search walks this JSON round-trip copy, not currentOrganizeList, which
                    // getOrgListFromNet may clear and refill on an IO thread while the search
                    // runs.
                    searchResultOrgList.addAll(currentOrgList)

                    //遍历所有组织机构，筛选出符合条件的设备
                    searchResultOrgList.forEach { org ->
                        searchResultDevices.addAll(searchChildDevice(org, text!!))
                    }

                    // Passing a null organization list lets the observer tell a device search
                    // result apart from a tree view.
                    postResult(text, searchResultDevices, null)
                } catch (e: Exception) {
                    // A failure here, such as a device with a null subName hitting the !! in
                    // searchChildDevice, is only printed, and no result is posted.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun postResult(
        searchText: String?,
        devices: MutableList<MonitorDevice>?,
        organizeList: MutableList<Organize>?
    ) {
        // Every postResult call overwrites the fields of the same resultOrganize object before
        // posting it. postValue allows calls from the IO coroutine as well as the main thread.
        resultOrganize.childOrganize = organizeList
        resultOrganize.subEquipmentInfo = devices
        _resultBean.postValue(SelectDeviceResultBean(searchText, resultOrganize))
    }

    /**
     * Depth-first walk: an organization's own matches come before its children's. With root A
     * holding device a1 and child B holding b1, both matching, the result is [a1, b1].
     */
    private fun searchChildDevice(
        org: Organize,
        searchText: String
    ): MutableList<MonitorDevice> {
        val resultDevices = mutableListOf<MonitorDevice>()
        org.subEquipmentInfo?.forEach {
            // The match works both ways and is case-sensitive. For a device named "Gate 1", the
            // text "Gate" matches, and so does "Gate 12", because it contains the device name.
            if (it.subName!!.contains(searchText) || searchText.contains(it.subName!!)) {
                resultDevices.add(it)
            }
        }
        org.childOrganize?.forEach {
            resultDevices.addAll(searchChildDevice(it, searchText))
        }
        return resultDevices
    }

    /**
     * Runs on Dispatchers.IO. The cached tree is used only when both the cached version and the
     * cached device list are non-empty and the fetched version matches.
     */
    fun getDeviceInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val oldVersion = getMMKVString(KEY_VERSION)
                Log.e("lll", "old version ===" + oldVersion)
                val deviceList = getMMKVString(KEY_DEVICE_LIST)
                Log.e("lll", "the deviceList==== $deviceList")
                //本地保存的旧版本数据不为空  && 设备信息记录也不为空
                if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(deviceList)) {
                    try{
                        val versionRequest: GetOrganizationRequest = GetOrganizationRequest(
                            getMMKVString(KEY_TOKEN)!!
                        )
                        val response : DbTablesVersionResponse = MonitorApiService.create()
                            .getOrganizationVersion(
                                versionRequest.objToRequestBody()
                            )
                        Log.e("lll", "new version ===" + response.objToJson())

                        // A parse failure of the cached version throws into the catch below, which
                        // loads from the network.
                        val oldResponse = stringToObj(oldVersion!!, DbTablesVersionResponse::class.java)
                        // Cached device_list is used only when all three version fields match. Any
                        // change means reloading from the network; the new version is stored only
                        // once that load has succeeded, so a failed load is tried again next time.
                        if ( oldResponse.equVer == response.equVer
                            &&  oldResponse.orgVer == response.orgVer
                            &&  oldResponse.subEquVer == response.subEquVer) {
                            getOrgListFromLocal(deviceList!!)
                        } else {
                            getOrgListFromNet()
                        }
                        KEY_VERSION.putMMKVString(response.objToJson())
                    }catch (e:Exception) {
                        // One more network attempt. If it also throws, the outer catch posts an
                        // empty result.
                        getOrgListFromNet()
                    }
                } else {
                    // With no usable cache, the version is still fetched only so it can be stored
                    // after the network load.
                    Log.e("lll", oldVersion + "  或者 " + TextUtils.isEmpty(deviceList))
                    //本地保存的旧版本数据是空  || 设备信息记录是空
                    try {
                        val versionRequest: GetOrganizationRequest = GetOrganizationRequest(
                            getMMKVString(KEY_TOKEN)!!
                        )
                        val response : DbTablesVersionResponse = MonitorApiService.create()
                            .getOrganizationVersion(
                                versionRequest.objToRequestBody()
                            )
                        Log.e("lll", "new version ===" + response.equVer)
                        // If this load throws, the version is not stored, and the catch below
                        // tries the load once more.
                        getOrgListFromNet()
                        KEY_VERSION.putMMKVString(response.objToJson())
                    } catch (e:Exception) {
                        getOrgListFromNet()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Posts null for both lists, so the observer receives a result with no
                // organizations and no devices.
                postResult(null, null,null)
            }
        }
    }

    /**
     * Posts the organization itself, so the observer sees that node's childOrganize and
     * subEquipmentInfo rather than the root list. It does not change the navigation path.
     */
    fun getChildDeviceInfo(org: Organize) {
        _resultBean.postValue(SelectDeviceResultBean(null,  org))
    }


    /**
     * 本地读取设备信息
     */
    private fun getOrgListFromLocal(deviceList: String) {
        // Malformed JSON throws into getDeviceInfo's catch, which then loads from the network
        // instead.
        val deviceListType = object : TypeToken<List<Organize>>() {}.type
        currentOrganizeList.clear()
        currentOrganizeList.addAll(GSON.fromJson(deviceList, deviceListType))
        postResult(null, null, currentOrganizeList)
    }

    /**
     * A null token throws at the !! below, and so does a failed request. Either exception reaches
     * the caller's catch in getDeviceInfo.
     */
    suspend fun getOrgListFromNet() {
        val token = getMMKVString(KEY_TOKEN)!!
        val deviceInfoRequest = GetDeviceInfo(token)
        val response = MonitorApiService.create()
            .getDeviceOrganization(deviceInfoRequest.objToRequestBody())
        //所有的组织
        val allOrgList = response.organizeInfoAck
        // The list is cleared only after the response arrives, so a failed request leaves the
        // previous tree in place.
        currentOrganizeList.clear()
        allOrgList?.forEach {org ->
            org.subEquipmentInfo?.let {
                // Drops, in place, every device whose subType is not 513, before the tree is
                // pruned.
                it.removeAll { device ->
                    device.subType != 513
                }
                Log.d(TAG, "the org ====" + org.oName + ", id ===" + org.orgID + " parent id===" + org.parentOrgID + ", devices size === " + it.size)
            }
        }

        allOrgList?.let {
            //获取到顶级组织机构
            val rootOrgList =  mutableListOf<Organize>()
            // An organization whose parentOrgID equals its own orgID counts as a root. For
            // example, orgID 7 with parent 7 is a root, and orgID 9 with parent 7 becomes its
            // child. An organization not linked through parents to any root never enters the tree.
            it.forEach { org ->
                if (org.parentOrgID == org.orgID) {
                    rootOrgList.add(org)
                    Log.e(TAG, "first parent === " + org.oName + "  id == " + org.orgID  + " ")
                }
            }
            rootOrgList.forEach {
                //找到顶级组织下面的子组织列表
                try {
                    prepareOrgListData(allOrgList, it)
                //对于顶级组织，判断其下是否有子组织或者是否有设备
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A root is kept only if, after pruning, it still has devices or child
                // organizations.
                if (it.subEquipmentInfo?.isNotEmpty() == true ||
                    it.childOrganize?.isNotEmpty() == true) {
                    currentOrganizeList.add(it)
                } else {
                    //顶级组织无设备信息且无子组织，就不添加
                }
            }

        }

        try{
            // Caches the pruned tree as JSON for getOrgListFromLocal. If allOrgList was null, an
            // empty list is cached and posted.
            KEY_DEVICE_LIST.putMMKVString(currentOrganizeList.listToJson())
            postResult(null, null, currentOrganizeList)
        } catch(e:Exception) {
            e.printStackTrace()
            Log.e("lll", "has error", e)
        }

    }

    /**
     * Rebuilds parentOrg.childOrganize from the flat list and overwrites any children from the
     * response. It always assigns a list, empty when nothing qualifies.
     */
    private fun prepareOrgListData(
        allOrgList: List<Organize>,
        parentOrg: Organize) {
        val childOrgList = mutableListOf<Organize>()
        allOrgList.forEach{org ->
            if (org.parentOrgID == parentOrg.orgID && org.orgID != parentOrg.orgID) {
                Log.e(TAG, "prepareOrgListData ---parent === " + parentOrg.oName + ", " + parentOrg.orgID + " child===" + org.oName + ", " + org.orgID )
                try {
                    // Recursing before the emptiness check prunes bottom-up. For the chain A→B→C,
                    // if C has no devices, C is dropped, which leaves B empty, so B is dropped
                    // too. A child whose subtree throws is left out.
                    prepareOrgListData(allOrgList, org)
                    if (org.subEquipmentInfo?.isNotEmpty() == true ||
                        org.childOrganize?.isNotEmpty() == true) {
                        childOrgList.add(org)
                    } else {
                        //该组织无设备信息且无子组织，就不添加
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        parentOrg.childOrganize = childOrgList
    }

    /**
     * Compares names character by character after lowercasing, over the shorter name's length. A
     * name with a null subName throws and is caught below.
     */
    private fun sortDevice(deviceList: MutableList<MonitorDevice>) {
        try {
            deviceList.sortWith { device, other ->
                val len1 = device.subName!!.length
                val len2 = other.subName!!.length
                val min = kotlin.math.min(len1, len2)
                val char1 = device.subName!!.toCharArray()
                val char2 = other.subName!!.toCharArray()
                for (i in 0 until min) {
                    val chr1 = char1[i]
                    val chr2 = char2[i]
                    val s1 = chr1.toString().lowercase(Locale.getDefault())
                    val s2 = chr2.toString().lowercase(Locale.getDefault())
                    // At the first position where only one character matches PIN_REGEX, the name
                    // with the matching character sorts after the other.
                    if (PIN_REGEX.matches(s1)) {
                        if (!PIN_REGEX.matches(s2)) {
                            println(" s1 汉字：：：$s1")
                            return@sortWith 1
                        }
                    }
                    if (!PIN_REGEX.matches(s1)) {
                        if (PIN_REGEX.matches(s2)) {
                            println(" s2 汉字：：：$s2")
                            return@sortWith -1
                        }
                    }
                    if (PIN_REGEX.matches(s1) && PIN_REGEX.matches(s2)) {
                        println(" s1 汉字：：：${s1}s2  汉字：：：$s2")
                        // When both characters match PIN_REGEX, the difference of their
                        // getFirstChar values decides, and a tie returns 0 without checking later
                        // characters.
                        val chr1Int = CharacterParser.getInstance().getFirstChar(s1)
                        val chr2Int = CharacterParser.getInstance().getFirstChar(s2)
                        return@sortWith chr1Int - chr2Int
                    }
                    if (s1 != s2) {
                        // Otherwise the first differing lowercase character decides. For example,
                        // "a" against "B" gives 'a' − 'b' = −1.
                        return@sortWith s1.toCharArray()[0] - s2.toCharArray()[0]
                    }
                }
                // Equal prefixes put the shorter name first: "ab" comes before "abc".
                len1 - len2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With isAdded, the organization is appended to the path. Otherwise the path is cut back to
     * end at that organization, found through equals.
     */
    fun updateNavigationOrg(org: Organize, isAdded: Boolean) {
        if (isAdded) {
            organizeNavigationList.add(org)
            _navigationOrganize.postValue(organizeNavigationList)
        } else {
            //isAdded为false时，截取到该组织为止
            val index = organizeNavigationList.indexOf(org)
            // For example, the path [A, B, C] cut back at B becomes [A, B]. An organization not in
            // the path gives an index of −1, which leaves an empty path.
            organizeNavigationList = organizeNavigationList.subList(0, index + 1)
            _navigationOrganize.postValue(organizeNavigationList)
        }
    }

    /**
     * Shows the parent of the current level, then drops the last path entry. An empty path does
     * nothing.
     */
    fun popNavigationOrg() {
        if (organizeNavigationList.isNotEmpty()) {
            if (organizeNavigationList.size < 2) {
                postResult(null, null, currentOrganizeList)
            } else {
                // For example, the path [A, B, C] posts B and becomes [A, B]. A one-entry path
                // instead shows the root list and becomes empty.
                val org = organizeNavigationList[organizeNavigationList.size - 2]
                _resultBean.postValue(SelectDeviceResultBean(null, org))
            }
            organizeNavigationList.removeAt(organizeNavigationList.size - 1)
            _navigationOrganize.postValue(organizeNavigationList)
        }
    }

    /**
     * Empties the path and shows the root list again.
     */
    fun clearNavigationOrg() {
        organizeNavigationList.clear()
        _navigationOrganize.postValue(organizeNavigationList)
        postResult(null, null, currentOrganizeList)
    }

}
