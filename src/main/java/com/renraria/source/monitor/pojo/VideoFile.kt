package com.renraria.source.monitor.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One recorded file from the server's file list (GetVodFileList). Serializable, since it travels
 * in intents and events; a data class, so two files with the same values are equal.
 * startTime and endTime are "yyyy-MM-dd HH:mm:ss".
 */
data class VideoFile(
    @SerializedName("ICMSSign")
    val icmsSign: String,
    @SerializedName("ICMSSubEquipmentID")
    val icmsSubEquipmentID: Int,
    @SerializedName("VodFileIndex")
    val vodFileIndex: Int,
    @SerializedName("VodFilePath")
    val vodFilePath: String,
    @SerializedName("RecType")
    val recType: Int,
    @SerializedName("StartTime")
    val startTime: String,
    @SerializedName("EndTime")
    val endTime: String
) : Serializable
