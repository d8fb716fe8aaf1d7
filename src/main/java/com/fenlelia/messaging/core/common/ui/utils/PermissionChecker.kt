/*
 * Checks one runtime permission through ContextCompat and returns true only when the result equals
 * PERMISSION_GRANTED.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker {
    /**
     * True when the app holds the permission.
     */
    fun execute(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
