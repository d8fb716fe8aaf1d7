/*
 * Stores per-filter info display data in a Preferences DataStore, keeping the last-shown timestamp
 * and a display counter as strings under keys built from the filter URI. The update writes both
 * values in one edit. The readers take the first snapshot of the data and parse the values back.
 * Exceptions are returned as Either.Left unless Throwables.rethrowIfFatal rethrows them.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.Either
import app.core.Throwables
import kotlinx.coroutines.flow.firstOrNull

class FilterInfoShowDataSourceImpl(
    private val dataStore: DataStore<Preferences>
) : FilterInfoShowDataSource {

    override suspend fun updateLastFilterInfoShownTimestamp(
        filterUri: String,
        timestamp: Long,
        newCounter: Int,
    ): Either<Throwable, Unit> = try {
        // Both keys are set inside one edit call, so the timestamp and counter are committed
        // together; the counter is stored as passed in, not incremented here.
        dataStore.edit { preferences ->
            preferences[LastFilterInfoShownTimestamp(filterUri)] = timestamp.toString()
            preferences[FilterInfoShownCounterKey(filterUri)] = newCounter.toString()
        }

        Either.Right(Unit)
    } catch (e: Throwable) {
        Throwables.rethrowIfFatal(e)
        Either.Left(e)
    }

    override suspend fun getFilterInfoShownCounter(filterUri: String): Either<Throwable, Int> =
        try {
            Either.Right(
                dataStore.data.firstOrNull().let { preferences ->
                    preferences?.get(FilterInfoShownCounterKey(filterUri))?.toIntOrNull() ?: 0
                }
            )
        } catch (e: Throwable) {
            Throwables.rethrowIfFatal(e)
            Either.Left(e)
        }

    override suspend fun getLastFilterInfoShownData(
        filterUri: String,
    ): Either<Throwable, FilterInfoShowDataSource.LastFilterInfoShown> = try {
        Either.Right(
            dataStore.data.firstOrNull().let { preferences ->
                val timestamp = preferences?.get(LastFilterInfoShownTimestamp(filterUri))?.toLongOrNull() ?: 0L
                val counter = preferences?.get(FilterInfoShownCounterKey(filterUri))?.toIntOrNull() ?: 0
                FilterInfoShowDataSource.LastFilterInfoShown(
                    timestamp = timestamp,
                    displayCounter = counter,
                )
            }
        )
    } catch (e: Throwable) {
        Throwables.rethrowIfFatal(e)
        Either.Left(e)
    }

    // Preference keys are scoped per filter URI.
    private fun LastFilterInfoShownTimestamp(filterUri: String): Preferences.Key<String> =
        stringPreferencesKey("INFO_" + filterUri + "_TIMESTAMP")

    /**
     * For filterUri "price" the keys are INFO_price_COUNTER and INFO_price_TIMESTAMP; only the
     * suffix keeps them apart.
     */
    private fun FilterInfoShownCounterKey(filterUri: String): Preferences.Key<String> =
        stringPreferencesKey("INFO_" + filterUri + "_COUNTER")
}
