/*
 * Declares the Retrofit endpoint that loads trust signals for one user, filling partnerId into the
 * URL path.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals

import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto.TrustSignalsApiResult
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * This is a relative path, so Retrofit resolves it against its configured base URL.
 */
private const val GET_USER_TRUST_SIGNALS = "api/users/{partnerId}/trust_signals"

interface TrustSignalsApiRest {

    @GET(GET_USER_TRUST_SIGNALS)
    suspend fun getTrustSignals(
        @Path("partnerId") partnerId: String,
    ): TrustSignalsApiResult
}
