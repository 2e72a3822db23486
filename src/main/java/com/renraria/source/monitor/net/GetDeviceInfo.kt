package com.renraria.source.monitor.net

// 获取指定组织（设备）的子设备列表信息请求
data class GetDeviceInfo(
    val Token:String,
    var OrgICMSSign:String = "",//组织国标标识
    var ICMSOrganizeID:Int = 0,
    var SubEquInfoType:Int = 0,//0：返回组织及子设备；1：返回子设备。
)
