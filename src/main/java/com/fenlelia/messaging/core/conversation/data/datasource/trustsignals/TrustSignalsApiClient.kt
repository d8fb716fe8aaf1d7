/*
 * Fetches a partner's trust signals through the REST interface and converts the raw response into
 * the domain model with the mapper. Nothing is cached or retried here.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.TrustSignalsMapper
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

@Mockable
class TrustSignalsApiClient(
    private val trustSignalsApiRest: TrustSignalsApiRest,
    private val trustSignalsMapper: TrustSignalsMapper,
) {
    /**
     * Errors from the network call are not caught and reach the caller unchanged. The mapper
     * receives partnerId alongside the response.
     */
    suspend fun getTrustSignals(partnerId: String): TrustSignals =
        trustSignalsApiRest.getTrustSignals(partnerId)
            .let { trustSignalsMapper.apply(it, partnerId) }
}
