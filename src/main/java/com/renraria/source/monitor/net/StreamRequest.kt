/*
 * Holds a stream request's fields; only Token has no default, and only Token and Cookie cannot be
 * reassigned.
 */
package com.renraria.source.monitor.net

data class StreamRequest(
        val Token: String,
        val Cookie: Int = 0,
        var SrcICMSSign: String = "",
        var DstICMSSign: String = "",
        var ICMSSubEquipmentID: Int = 0,
        var UnitEquipmentCode: String = "",
        var BitStream: Int = 0,//码流类型
        var TransType: Int = 1//传输协议
        )
