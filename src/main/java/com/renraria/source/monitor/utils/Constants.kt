/*
 * Integer constants: a request code and two play-type values.
 */
package com.renraria.source.monitor.utils

const val SELECT_DEVICE_REQUEST_CODE = 17
const val TYPE_PLAY_FULL = 1
const val TYPE_PTZ = 2
