package com.renraria.source.monitor.pojo

import com.renraria.source.monitor.utils.CharacterParser

data class Organize(
    val ICMSOrganizeListID: Int,
    val ICMSSign: String?,
    val ICMSSuperiorID: Int,
    val ICMSSuperiorSign: String?,
    val OLevel: Int,
    val OName: String?,
    val OrgID: Int,
    val ParentOrgID: Int,
    val SubEquipmentInfoSize: Int,
    var isShowItem: Boolean = false,
    var ChildOrganize: List<Organize>?,
    var SubEquipmentInfo: List<MonitorDevice>?
) {
    /**
     * Passes OName through even when it is null. Unlike MonitorDevice.pinName, there is no
     * explicit null check here.
     */
    val pinName: String
        get() = CharacterParser.getInstance().getSpelling(OName)

    /**
     * 得到当前组织及子组织的设备总数
     */
    fun getDeviceNums() : Int {
        // Counts this organization's devices plus those of every descendant. A null list counts as
        // zero.
        var deviceNums = 0
        SubEquipmentInfo?.let {
            deviceNums += it.size //得到当前组织的设备总数
        }
        ChildOrganize?.forEach {
            deviceNums += getChildDeviceNums(it)
        }

        return deviceNums
    }

    /**
     * Recurses once per nesting level, so a very deep or cyclic ChildOrganize tree would overflow
     * the stack.
     */
    private fun getChildDeviceNums(organize: Organize) : Int {
        var deviceNums = 0
        organize.SubEquipmentInfo?.let {
            deviceNums += it.size //得到当前组织的设备总数
        }
        organize.ChildOrganize?.forEach {
            deviceNums += getChildDeviceNums(it)
        }

        return deviceNums
    }
}
