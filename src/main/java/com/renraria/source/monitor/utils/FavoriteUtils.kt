/*
 * Holds favorite devices in memory and loads them from, and writes them back to, a stored JSON
 * string whose key is built from the current host, port and name, so each server has its own list.
 * initFavoriteDevices must run first; opeFavoriteDevice toggles a device, sorts newest first and
 * saves the whole list.
 */
package com.renraria.source.monitor.utils

import com.google.gson.reflect.TypeToken
import com.renraria.source.monitor.pojo.MonitorDevice

private val mutableDevices: MutableList<MonitorDevice> = mutableListOf()
/**
 * This is the live backing list, so callers see later toggles.
 */
fun getFavoriteDevices(): List<MonitorDevice> = mutableDevices

fun initFavoriteDevices() {
    mutableDevices.clear()
    getMMKVString(getFavoriteKey())?.let { json ->
        val type = object : TypeToken<List<MonitorDevice>>() {}.type
        val deviceList: List<MonitorDevice> = GSON.fromJson(json, type)
        mutableDevices.addAll(deviceList)
        if (mutableDevices.size > 1) {
            // Newest first, the same order as after a change below.
            mutableDevices.sortByDescending { it.favoriteTime }
        }
    }
}

fun opeFavoriteDevice(device: MonitorDevice) {
    // Membership relies on MonitorDevice equality.
    when (mutableDevices.contains(device)) {
        true -> mutableDevices.remove(device)
        false -> {
            // The timestamp is set only on adding, so new favorites sort to the front.
            device.favoriteTime = System.currentTimeMillis()
            mutableDevices.add(device)
        }
    }
    if (mutableDevices.size > 1) {
        mutableDevices.sortByDescending { it.favoriteTime }
    }
    getFavoriteKey().putMMKVString(mutableDevices.listToJson())
}

fun isFavoriteDevice(device: MonitorDevice): Boolean {
    return mutableDevices.contains(device)
}


fun getFavoriteKey(): String {
    // For example host "srv", port "554" and name "a" give "srv_554_a"; a missing value is written
    // as "null".
    return getMMKVString(KEY_HOST) + "_" + getMMKVString(KEY_PORT) + "_" + getMMKVString(KEY_NAME)
}
