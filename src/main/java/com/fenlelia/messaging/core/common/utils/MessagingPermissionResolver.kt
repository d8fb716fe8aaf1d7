/*
 * Answers permission checks through ContextCompat, using the stored application context unless the
 * caller passes one; the array checks run each entry through the single check.
 */
package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.common.data.PermissionResolver

internal class MessagingPermissionResolver(private val applicationContext: Context) : PermissionResolver {
    override fun isPermissionGranted(permission: String): Boolean {
        return isPermissionGranted(permission, applicationContext)
    }

    override fun isPermissionGranted(permission: String, context: Context): Boolean {
        // An empty permission string counts as granted without asking the system.
        return permission.isEmpty() ||
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
    }

    override fun arePermissionsGranted(permissions: Array<out String>?): Boolean {
        return arePermissionsGranted(permissions, applicationContext)
    }

    override fun arePermissionsGranted(permissions: Array<out String>?, context: Context): Boolean {
        // A null or empty array counts as granted; one denied entry makes the whole result false.
        return permissions == null || permissions.all { isPermissionGranted(it, context) }
    }
}
