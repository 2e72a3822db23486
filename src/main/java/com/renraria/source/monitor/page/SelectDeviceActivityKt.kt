/*
 * Holds a top-level log tag constant, which Java sees on class SelectDeviceActivityKt.
 */
@file:JvmName("SelectDeviceActivityKt")

package com.renraria.source.monitor.page

const val TAG = "SelectDeviceActivity"
