/*
 * Stores and reads app settings in MMKV's default instance, keyed by the string constants declared
 * here. initMMKV must run with the Application before any other helper, because every read and
 * write fetches MMKV.defaultMMKV() anew through getMmkv(). Only String and Int values are handled.
 */
package com.renraria.source.monitor.utils

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

const val KEY_LOGO = "logo"
const val KEY_TOKEN = "token"
const val KEY_HOST = "host"
const val KEY_PORT = "port"
const val KEY_NAME = "name"
const val KEY_PWD = "pwd"
const val KEY_VERSION = "version"
const val KEY_RECORD_TIME = "time"
const val KEY_CONFIRM_POLICY = "confirm_policy_term"
const val KEY_HISTORY_REQUEST = "history_request"
const val KEY_DEVICE_LIST = "device_list"
const val KEY_FAVORITE = "favorite"

fun initMMKV(context: Application) {
    MMKV.initialize(context)
}

fun getMmkv(): MMKV {
    return MMKV.defaultMMKV()
}

fun putString(key: String, value: String?) {
    getMmkv().encode(key, value)
}

/**
 * Same write as putString, with the receiver string used as the key, e.g.
 * KEY_TOKEN.putMMKVString(token).
 */
fun String.putMMKVString(value: String?) {
    getMmkv().encode(this, value)
}

fun putInt(key: String, value: Int) {
    getMmkv().encode(key, value)
}

fun getInt(key: String): Int? {
    // A missing key yields 0, so despite the nullable return type this never returns null.
    return getMmkv().decodeInt(key, 0)
}

fun getMMKVString(key: String): String? {
    return getMmkv().decodeString(key)
}
