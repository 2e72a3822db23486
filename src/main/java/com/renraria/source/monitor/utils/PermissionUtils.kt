package com.renraria.source.monitor.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission helpers. An empty permission list counts as granted here, unlike an empty
 * result in verifyPermissions.
 */
object PermissionUtils {

    /**
     * True when every permission in the list is already granted.
     */
    fun hasSelfPermissions(context: Context, permissions: List<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * True when every result is granted; an empty result (the request was interrupted) is false.
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
