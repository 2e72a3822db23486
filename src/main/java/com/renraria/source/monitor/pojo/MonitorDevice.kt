/*
 * Holds one device record read from JSON by Gson; annotated properties take their JSON key from
 * @SerializedName, and the others use the property name as the key. The class overrides equality
 * and hashing so that they cover the same nineteen constructor fields and leave out streamPath,
 * favoriteTime and streamType. As a result, copies that differ only in those three mutable fields
 * compare equal and hash alike.
 */
package com.renraria.source.monitor.pojo

import com.google.gson.annotations.SerializedName
import com.renraria.source.monitor.utils.CharacterParser
import java.io.Serializable

data class MonitorDevice(
    val did: Int,
    val Demist: Int,
    val DetailedSet: String?,
    val DetailedType: Int,
    val GPSInfo: String?,
    @SerializedName("ICMSSign") val icmsSign: String?,
    @SerializedName("ICMSSubEquipmentID") val icmsSubEquipmentID: Int,
    val IP: String?,
    val OnOff: Int,
    val PTZ: Int,
    val PTZProtocol: String?,
    val Port: Int,
    val RainBrush: Int,
    val RemarkInfo: String?,
    @SerializedName("SubEquipmentID") val subEquipmentID: Int,
    @SerializedName("SubName") val subName: String?,
    val SubNumber: Int,
    @SerializedName("SubType") val subType: Int,
    @SerializedName("UnitEquipmentCode") val unitEquipmentCode: String?,
    @SerializedName("StreamPath") var streamPath: String?,
    @SerializedName("FavoriteTime") var favoriteTime: Long?,
    /**
     * 视频流类型
     */
    @SerializedName("StreamType") var streamType: Int = 0

) : Serializable {
    /**
     * Recomputed on every read and never stored; it throws NullPointerException when subName is
     * null instead of passing null to getSpelling.
     */
    val pinName: String
        get() = CharacterParser.getInstance().getSpelling(subName ?: throw NullPointerException())

    // StreamPath, FavoriteTime and StreamType are not part of equality
    override fun equals(other: Any?): Boolean {
        // Identity shortcut that skips the nineteen field comparisons.
        if (this === other) {
            return true
        }
        // The is-check also returns false for null.
        if (other !is MonitorDevice) {
            return false
        }
        // Must compare exactly the fields that hashCode mixes, so equal objects always get equal
        // hashes; a field added here must be added there too.
        return did == other.did &&
                Demist == other.Demist &&
                DetailedSet == other.DetailedSet &&
                DetailedType == other.DetailedType &&
                GPSInfo == other.GPSInfo &&
                icmsSign == other.icmsSign &&
                icmsSubEquipmentID == other.icmsSubEquipmentID &&
                IP == other.IP &&
                OnOff == other.OnOff &&
                PTZ == other.PTZ &&
                PTZProtocol == other.PTZProtocol &&
                Port == other.Port &&
                RainBrush == other.RainBrush &&
                RemarkInfo == other.RemarkInfo &&
                subEquipmentID == other.subEquipmentID &&
                subName == other.subName &&
                SubNumber == other.SubNumber &&
                subType == other.subType &&
                unitEquipmentCode == other.unitEquipmentCode
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, so field order changes the result;
        // Int overflow wraps silently, which is harmless for hashing.
        var result = did
        result = result * 31 + Demist
        // A null string contributes 0, the same as a string whose hashCode is 0.
        result = result * 31 + (DetailedSet?.hashCode() ?: 0)
        result = result * 31 + DetailedType
        result = result * 31 + (GPSInfo?.hashCode() ?: 0)
        result = result * 31 + (icmsSign?.hashCode() ?: 0)
        result = result * 31 + icmsSubEquipmentID
        result = result * 31 + (IP?.hashCode() ?: 0)
        result = result * 31 + OnOff
        result = result * 31 + PTZ
        result = result * 31 + (PTZProtocol?.hashCode() ?: 0)
        result = result * 31 + Port
        result = result * 31 + RainBrush
        result = result * 31 + (RemarkInfo?.hashCode() ?: 0)
        result = result * 31 + subEquipmentID
        result = result * 31 + (subName?.hashCode() ?: 0)
        result = result * 31 + SubNumber
        result = result * 31 + subType
        result = result * 31 + (unitEquipmentCode?.hashCode() ?: 0)
        return result
    }
}
