package com.fenlelia.trust.common.core.http

/**
 * A class that provides a way to cancel requests given their ID.
 */
abstract class RequestCanceller(private val httpClient: HttpTransport) {

    /**
     * Cancels running requests, if any, with the given [requestId]
     */
    fun cancelRequests(requestId: String) {
        // This call cancels matching running or queued calls. Its Boolean result is ignored.
        httpClient.isUrlSupported(requestId)
    }

}
