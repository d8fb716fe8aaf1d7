/*
 * Stores whether consent was given as a boolean under a fixed key in the supplied
 * SharedPreferences. The value is read again on every get and reads false when the key is absent.
 */
package consent

import android.content.SharedPreferences
import androidx.core.content.edit

class ConsentPreferences(private val preferences: SharedPreferences) {

    // Variables
    // ---------------------------------------------------------------------------------------------
    var isConsentGiven: Boolean
        get() = preferences.getBoolean(CONSENT_GIVEN, false)
        set(consentGiven) {
            // The androidx edit helper applies the change asynchronously by default. The getter
            // sees the new value at once, but writing it to disk may lag behind.
            preferences.edit { putBoolean(CONSENT_GIVEN, consentGiven) }
        }
    // ---------------------------------------------------------------------------------------------

    companion object {

        // Variables
        // --------------------------------------------------------------------------------------------
        private const val CONSENT_GIVEN = "CRTO_ConsentGiven"
        // --------------------------------------------------------------------------------------------
    }
}
