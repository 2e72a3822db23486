/*
 * Provides a lazily created, pretty-printing Gson instance with HTML escaping disabled, plus
 * helpers that turn lists, maps and objects into JSON strings or OkHttp JSON bodies, and that
 * parse JSON into a class.
 */
package com.renraria.source.monitor.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * A custom getter, so the media type is rebuilt on each access.
 */
val JSON_TYPE: MediaType get() = MediaType.get("application/json")

val GSON: Gson by lazy {
    GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
}

fun <T> List<T>.listToJson(): String {
    return GSON.toJson(this)
}

fun mapToJson(map: Map<String, String>): String {
    return GSON.toJson(map)
}

fun Map<String, String>.mapToRequestBody(): RequestBody {
    return RequestBody.create(JSON_TYPE, mapToJson(this))
}

fun <T> stringToObj(objStr: String, clazz: Class<T>): T {
    return GSON.fromJson(objStr, clazz)
}

fun <T> T.objToJson(): String {
    return GSON.toJson(this)
}

fun <T> T.objToRequestBody(): RequestBody {
    return RequestBody.create(JSON_TYPE, objToJson())
}
