/*
 * Stores, per user id and ToS type, when the disclaimer was last shown and how many times it has
 * been shown, as string values in a Preferences DataStore. Both keys are built from the uid and
 * the type. A write first reads the current counter through the same read path and then saves the
 * new timestamp and the incremented counter in one edit. A read turns an exception into
 * DisclaimerStateNone and an entry that fails isValid into DisclaimerStateNeverShown.
 */
package it.subito.tos.impl.disclaimer

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.outcome.TosType
import app.core.Either
import it.subito.arrow.utils.getOrElse
import kotlinx.coroutines.flow.firstOrNull

internal class DataStoreLastDisclaimerProvider(
    private val dataStore: DataStore<Preferences>
) : LastDisclaimerProvider {

    override suspend fun setDisclaimerShownTimestamp(uid: String, tosType: TosType, timestamp: Long) {
        // fetchCounter falls back to 0 whenever the read gives a Left, so the first recorded
        // display stores a counter of 1.
        val displayCounter = fetchCounter(uid, tosType)
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey("DISCLAIMER_KEY_${uid}_$tosType")] = timestamp.toString()
            preferences[counterKey(uid, tosType)] = (displayCounter + 1).toString()
        }
    }

    override suspend fun getLastDisclaimerShownTimestamp(
        uid: String,
        tosType: TosType
    ): Either<DisclaimerState, LastDisclaimerShown> {
        // Any exception while reading the DataStore becomes DisclaimerStateNone instead of
        // propagating to the caller.
        val lastDisclaimerShown: Either<DisclaimerState, LastDisclaimerShown> = try {
            val prefs = dataStore.data.firstOrNull()
            // A missing key or a non-numeric value reads as timestamp 0, which then forces the
            // counter to 0.
            val timestamp = prefs?.get(stringPreferencesKey("DISCLAIMER_KEY_${uid}_$tosType"))?.toLongOrNull() ?: 0L
            // A stored timestamp without a counter counts as one display
            Either.Right(LastDisclaimerShown(timestamp, if (timestamp > 0) prefs?.get(counterKey(uid, tosType))?.toIntOrNull() ?: 1 else 0))
        } catch (e: Exception) {
            Either.Left(DisclaimerState.DisclaimerStateNone.instance)
        }

        // Only a Right that passes isValid is returned unchanged, and anything else is reported as
        // never shown.
        return lastDisclaimerShown.flatMap { if (it.isValid) Either.Right(it) else Either.Left(DisclaimerState.DisclaimerStateNeverShown.instance) }
    }

    private suspend fun fetchCounter(uid: String, tosType: TosType): Int =
        getLastDisclaimerShownTimestamp(uid, tosType)
            .map { it.displayCounter }
            .getOrElse(0)

    /**
     * The counter key is the timestamp key with the suffix "_COUNTER".
     */
    private fun counterKey(uid: String, tosType: TosType) =
        stringPreferencesKey("DISCLAIMER_KEY_${uid}_${tosType}_COUNTER")
}
