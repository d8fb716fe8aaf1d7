package it.subito.tos.impl.disclaimer

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys
import app.outcome.TosType

/**
 * Writes the disclaimer shown data of a user and [TosType] into the given preferences.
 *
 * We save timestamp and counter
 */
internal class WriteDisclaimerShownTimestampAction(
    private val provider: LastDisclaimerProviderImpl,
    private val userId: String?,
    private val tosType: TosType,
    private val timestamp: Long,
    private val counter: Int
) {
    fun invoke(preferences: MutablePreferences) {
        // userId is nullable; a null renders as the text "null" inside this key.
        preferences[PreferencesKeys.stringKey("DISCLAIMER_KEY_${userId}_$tosType")] = timestamp.toString()
        // The counter is also stored as a string, under the provider's key.
        preferences[provider.key(userId, tosType)] = counter.toString()
    }
}
