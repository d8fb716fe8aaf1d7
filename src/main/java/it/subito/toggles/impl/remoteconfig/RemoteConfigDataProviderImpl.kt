/*
 * Persists two values in a Preferences DataStore: a boolean stale flag for the remote config and
 * the last saved app version code. Setters write through edit, and getters read only the first
 * snapshot the store emits. A missing flag or no snapshot reads as stale, while a missing version
 * reads as null.
 */
package it.subito.toggles.impl.remoteconfig

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import coroutines.DelayGateway
import kotlinx.coroutines.flow.firstOrNull

internal class RemoteConfigDataProviderImpl(
    private val dataStore: DataStore<Preferences>
) : DelayGateway {

    private val fetchStaleFlag = booleanPreferencesKey("remote_config_stale")
    private val appVersionCodeFlag = longPreferencesKey("app_version_code")

    override suspend fun setRemoteConfigState(value: Boolean) {
        dataStore.edit {
            it[fetchStaleFlag] = value
        }
    }

    // Without a stored flag the remote config counts as stale
    override suspend fun isRemoteConfigStale(): Boolean =
        dataStore.data.firstOrNull()?.let {
            it[fetchStaleFlag] ?: true
        } ?: true

    override suspend fun setSavedAppVersionCode(versionCode: Long) {
        dataStore.edit {
            it[appVersionCodeFlag] = versionCode
        }
    }

    /**
     * Null means no version was ever saved or no snapshot came, which the manager treats like a
     * version increase.
     */
    override suspend fun getSavedAppVersionCode(): Long? =
        dataStore.data.firstOrNull()?.let {
            it[appVersionCodeFlag]
        }
}
