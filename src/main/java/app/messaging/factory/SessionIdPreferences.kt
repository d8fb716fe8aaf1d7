package app.messaging.factory

import android.content.SharedPreferences
import tracking.TrackingSessionIdProvider

/**
 * [TrackingSessionIdProvider] implementation using Shared Preferences.
 * @param preferences is an instance of Shared Preferences.
 */

class SessionIdPreferences(private val preferences: SharedPreferences) : TrackingSessionIdProvider {
    /**
     * This reads the key SessionInitializer writes. It returns null while that key is absent.
     */
    override fun getSessionId(): String? = preferences.getString("subito_session_id", null)
}
