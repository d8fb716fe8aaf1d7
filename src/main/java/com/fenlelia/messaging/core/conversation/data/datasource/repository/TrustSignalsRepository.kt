/*
 * Fetches an item's trust signals from the API, stores them in the database and returns the same
 * fetched object to the caller.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiClient
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

class TrustSignalsRepository(private val databaseSource: DatabaseDataSource, private val apiClient: TrustSignalsApiClient) {

    suspend fun getTrustSignals(conversationId: String, accessToken: String, itemHash: String): TrustSignals {
        val trustSignals = apiClient.getTrustSignals(itemHash)
        // This runs only after the fetch returns, so a fetch that throws leaves the database
        // untouched.
        databaseSource.populateTrustSignals(trustSignals, conversationId, accessToken, itemHash)
        return trustSignals
    }
}
