package com.renraria.source.monitor.net

import com.google.gson.annotations.SerializedName

// 文件查询请求
data class FileRequest(
    val Token:String,
    val Cookie:Int = 0,//查询标识
    @SerializedName("FileArea") var fileArea:Int = 1,//文件区域 0：全部文件；1：中心文件；2：前端文件。
    var ICMSSign:String = "",//国标标识
    var ICMSSubEquipmentID:Int = 0,
    var DevType:Int = 0,//设备类型 0：普通设备；如果设备类型为 0，返回子设备列表； 1：高空瞭望；如果设备类型为 1，返回摄像头列表；
    @SerializedName("FileType") var fileType:Int = 0,// 0：静态文件；1：动态文件；
    @SerializedName("StartTime") var startTime:String = "",//开始查询时间
    @SerializedName("EndTime") var endTime:String ="",
)
