/*
 * Stateless helpers for dates, input checks, connectivity, duration and bit-rate text, and a
 * string ordering for sorting. Regexes are compiled once as top-level values and applied with
 * matches, which must cover the whole input.
 */
package com.renraria.source.monitor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Formatter
import java.util.Locale
import kotlin.text.Regex

val IP_REGEX = Regex("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")
val HTTP_REGEX = Regex("([0,1]?\\d{1,2}|2([0-4][0-9]|5[0-5]))(\\.([0,1]?\\d{1,2}|2([0-4][0-9]|5[0-5]))){3}")
val PORT_REGEX = Regex("^[1-9]$|(^[1-9][0-9]\$)|(^[1-9][0-9][0-9]\$)|(^[1-9][0-9][0-9][0-9]\$)|(^[1-6][0-5][0-5][0-3][0-5]\$)")
val PIN_REGEX = Regex("[\u4e00-\u9fa5]")
/**
 * Digits only, and the empty string also passes.
 */
val NUM_REGEX = Regex("[0-9]*")

fun formatHistoryDate(time: Long): String {
    return formatDate(time, "yyyy-MM-dd HH:mm")
}

fun formatFileTime(time: Long): String {
    return formatDate(time, "HH:mm")
}

fun formatDate(time: Long, formatStr: String): String {
    // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. It uses
    // the default locale and time zone, and time is epoch milliseconds.
    val format = SimpleDateFormat(formatStr);
    return format.format(time);
}

fun getDateByFormatString(timeStr: String, formatStr: String): Long {
    val format = SimpleDateFormat(formatStr);
    // Text that does not fit formatStr throws ParseException, which is not caught here.
    return format.parse(timeStr).time
}

fun checkIp(ipString: String): Boolean {
    return ipString.matches(IP_REGEX)
}

fun checkPort(portString: String): Boolean {
    return try {
        // Parsing as Long lets large values such as "70000" fail the range test. Text like "abc"
        // throws and gives false.
        val port = portString.toLong()
        (port in 1..65535)
    } catch (e: Exception) {
        false
    }
}

fun checkNumber(numberStr: String): Boolean {
    return numberStr.matches(NUM_REGEX)
}

fun checkHttpPath(httpStr: String): Boolean {
    return httpStr.matches(HTTP_REGEX)
}

fun isNetConnected(context: Context?): Boolean {
    if (context != null) {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, and the function returns false.
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            return networkInfo.isAvailable
        }
    }
    return false
}

fun stringForTime(timeMs: Long): String {
    // Durations of zero or less, and those of 24 hours or more, all show as "00:00:00".
    if (timeMs <= 0 || timeMs >= DateUtils.DAY_IN_MILLIS) {
        return "00:00:00"
    }
    val totalSeconds = timeMs / 1000

    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    // 3725000 ms gives 3725 s, which shows as "1:02:05", while 65000 ms shows as "01:05". Hours
    // are not zero-padded.
    val hours = totalSeconds / 3600

    val stringBuilder = StringBuilder()
    val formatter = Formatter(stringBuilder, Locale.getDefault())
    return if (hours > 0) {
        formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

fun formatBitRateSize(bytes: Long): String {
    return when {
        // Units are decimal. 150000 gives "0.15 MB/S", 500 gives "0.5 KB/S" and 99 gives "99 B/S".
        bytes >= 100000 -> String.format(Locale.US, "%.2f MB/S", bytes / 1000f / 1000f)
        bytes >= 100 -> String.format(Locale.US, "%.1f KB/S", bytes.toFloat() / 1000)
        else -> String.format(Locale.US, "%d B/S", bytes)
    }
}

// Chinese characters sort after other characters; two Chinese characters are compared by their first pinyin letter
fun sortString(sourceStr: String, anotherString: String): Int {
    // The result is negative, zero or positive like compareTo, so the function can back a
    // Comparator.
    val sourceLen = sourceStr.length
    val anotherLen = anotherString.length
    val lim = Math.min(sourceLen, anotherLen)
    val sourceChars = sourceStr.toCharArray()
    val anotherChars = anotherString.toCharArray()
    var k = 0
    while (k < lim) {
        val c1 = sourceChars[k]
        val c2 = anotherChars[k]
        val s1 = c1.toString()
        val s2 = c2.toString()
        if (s1.matches(PIN_REGEX) && !s2.matches(PIN_REGEX)) {
            println(" s1 汉字：：：$s1")
            return 1
        } else if (!s1.matches(PIN_REGEX) && s2.matches(PIN_REGEX)) {
            println(" s2 汉字：：：$s2")
            return -1
        } else if (s1.matches(PIN_REGEX) && s2.matches(PIN_REGEX)) {
            println(" s1 汉字：：：$s1" + "s2  汉字：：：$s2")
            // The two characters are ranked by the difference of CharacterParser's getFirstChar
            // results. When these are equal, the loop moves to the next position.
            val result =
                CharacterParser.getInstance().getFirstChar(s1) - CharacterParser.getInstance()
                    .getFirstChar(s2)
            if (result != 0) {
                return result
            }
        } else if (c1 != c2) {
            // Other characters compare by UTF-16 code: 'a' against 'B' gives 97 − 66 = 31.
            return c1 - c2
        }
        k++
    }

    // When every compared position ties, the shorter string sorts first, so "ab" against "abc"
    // gives −1.
    return sourceLen - anotherLen
}
