/*
 * Holds the fields of a request for a recorded file's stream; Cookie defaults to 0 and TransType
 * to 1 unless the caller sets them.
 */
package com.renraria.source.monitor.net

data class HistoryFileStreamRequest (
    val Token:String,
    val Cookie:Int = 0,
    var SrcICMSSign:String,
    var DstICMSSign:String,
    var ICMSSubEquipmentID:Int,
    var UnitEquipmentCode:String,
    var FileArea:Int,
    var vodFileIndex:Int,
    var vodFilePath:String,
    var VodFileType:Int,
    var DevICMSSign:String,
    var FileStartTime:String,
    var FileEndTime:String,
    var TransType:Int = 1
)
