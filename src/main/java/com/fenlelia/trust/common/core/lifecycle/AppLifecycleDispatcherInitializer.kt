/*
 * Hooks activity lifecycle tracking into app startup through a ContentProvider, which the platform
 * creates and runs onCreate on before Application.onCreate. onCreate registers an
 * ActivityLifecycleObserver on the Application. Every data method is a no-op that returns null or
 * 0.
 */
package com.fenlelia.trust.common.core.lifecycle

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.lifecycle.ActivityLifecycleObserver
import app.lifecycle.ForegroundMonitor

internal class AppLifecycleDispatcherInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        ForegroundMonitor.DEFAULT_FLAGS
        context!!.applicationContext.let {
            // The cast throws ClassCastException if the application context is not an Application.
            it as Application
            it.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
        }
        // Returning true reports that the provider loaded.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
