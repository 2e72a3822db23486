/*
 * Represents one node of an organization tree read from JSON, where childOrganize holds nested
 * nodes and subEquipmentInfo holds this node's devices. getDeviceNums walks the whole subtree
 * recursively to total its devices.
 */
package com.renraria.source.monitor.pojo

import com.google.gson.annotations.SerializedName
import com.renraria.source.monitor.utils.CharacterParser

data class Organize(
    val ICMSOrganizeListID: Int,
    val ICMSSign: String?,
    val ICMSSuperiorID: Int,
    val ICMSSuperiorSign: String?,
    val OLevel: Int,
    @SerializedName("OName") val oName: String?,
    @SerializedName("OrgID") val orgID: Int,
    @SerializedName("ParentOrgID") val parentOrgID: Int,
    val SubEquipmentInfoSize: Int,
    var isShowItem: Boolean = false,
    @SerializedName("ChildOrganize") var childOrganize: List<Organize>?,
    @SerializedName("SubEquipmentInfo") var subEquipmentInfo: MutableList<MonitorDevice>?
) {
    /**
     * Unlike MonitorDevice.pinName, passes oName to getSpelling even when it is null.
     */
    val pinName: String
        get() = CharacterParser.getInstance().getSpelling(oName)

    /**
     * 得到当前组织及子组织的设备总数
     */
    fun getDeviceNums() : Int {
        // A null device or child list counts as zero. For example, 2 own devices plus a child with
        // 3 and a grandchild with 1 gives 6.
        var deviceNums = 0
        subEquipmentInfo?.let {
            deviceNums += it.size //得到当前组织的设备总数
        }
        childOrganize?.forEach {
            deviceNums += getChildDeviceNums(it)
        }

        return deviceNums
    }

    /**
     * The recursion goes as deep as the tree, so childOrganize must never lead back to an
     * ancestor.
     */
    private fun getChildDeviceNums(organize: Organize) : Int {
        var deviceNums = 0
        organize.subEquipmentInfo?.let {
            deviceNums += it.size //得到当前组织的设备总数
        }
        organize.childOrganize?.forEach {
            deviceNums += getChildDeviceNums(it)
        }

        return deviceNums
    }
}
