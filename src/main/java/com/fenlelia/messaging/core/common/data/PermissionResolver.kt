/*
 * Checks whether one permission or an array of them is granted, with or without a given Context.
 */
package com.fenlelia.messaging.core.common.data

import android.content.Context

interface PermissionResolver {
    fun arePermissionsGranted(permissions: Array<out String>?): Boolean

    fun arePermissionsGranted(permissions: Array<out String>?, context: Context): Boolean

    fun isPermissionGranted(permission: String): Boolean

    fun isPermissionGranted(permission: String, context: Context): Boolean
}
