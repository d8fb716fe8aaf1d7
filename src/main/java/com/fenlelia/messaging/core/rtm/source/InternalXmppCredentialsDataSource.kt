/*
 * Stores a single set of XMPP credentials as Gson JSON under one SharedPreferences key. populate
 * writes it and getXmppCredentials hands it back only while it is unexpired and belongs to the
 * asked user. Writes go through apply, so they land asynchronously.
 */
package com.fenlelia.messaging.core.rtm.source

import android.content.SharedPreferences
import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Keeps one set of XMPP credentials as JSON under a single SharedPreferences key and drops it once
 * expired.
 */
class InternalXmppCredentialsDataSource(
    private val preferences: SharedPreferences,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    private val gson: Gson = Gson(),
) : XmppCredentialsDataSource {

    /**
     * Returns null when nothing is stored. Unreadable JSON, expiry or another user's id also clear
     * the key, so the next call finds nothing.
     */
    override suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO? {
        val stored = preferences.getString(MC_CREDENTIALS_PREFERENCE, null) ?: return null
        val credentials = try {
            gson.fromJson(stored, XmppCredentialsDTO::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // At exactly waitUntil the credentials count as expired.
        if (credentials == null || timeProvider.time >= credentials.waitUntil || credentials.id != userId) {
            clear()
            return null
        }
        return credentials
    }

    override fun populate(credentialsDTO: XmppCredentialsDTO) {
        // Overwrites any earlier credentials, whoever they belonged to, since only one set is
        // kept.
        preferences.edit().putString(MC_CREDENTIALS_PREFERENCE, gson.toJson(credentialsDTO)).apply()
    }

    override fun clear() {
        preferences.edit().remove(MC_CREDENTIALS_PREFERENCE).apply()
    }

    private companion object {
        const val MC_CREDENTIALS_PREFERENCE = "MC_CREDENTIALS_PREFERENCE"
    }
}
