/*
 * Holds the fields of a pan-tilt control request; only Token and UnitEquipmentCode have no
 * default.
 */
package com.renraria.source.monitor.net

data class PtzRequest(
        val Token: String,
        var ICMSSign: String = "",
        var ICMSSubEquipmentID: Int = 0,
        var UnitEquipmentCode: String,
        var CtrlType: Int = 10,
        var AreaZoom:String = "",
        var Speed:Int = 0//云台移动速度
        )
