/*
 * Stores one pending integration name under a fixed SharedPreferences key and reads it back. A
 * read returns null when nothing is stored.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPreferencesOpenIntegrationDataSource(private val sharedPreferences: SharedPreferences) :
    OpenIntegrationDataSource {

    override fun integrationToOpen(): String? =
        sharedPreferences.getString(SHARED_PREFERENCES_OPEN_INTEGRATION, null)

    /**
     * Passing null to putString removes the key, so a later read returns null. The edit extension
     * applies asynchronously by default.
     */
    override fun persistIntegrationToOpen(integrationName: String?) =
        sharedPreferences.edit {
            putString(
                SHARED_PREFERENCES_OPEN_INTEGRATION,
                integrationName
            )
        }

    companion object {
        private const val SHARED_PREFERENCES_OPEN_INTEGRATION =
            "SHARED_PREFERENCES_OPEN_INTEGRATION"
    }
}
