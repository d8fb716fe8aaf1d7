package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider

/** Asks the messaging server for the user's XMPP login; it is kept for [VALIDITY_MILLIS]. */
class ApiXmppCredentialsDataSource(
    private val apiRest: XmppCredentialsApiRest,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
) : XmppCredentialsDataSource {

    override suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO =
        XmppCredentialsDTO(apiRest.getCredentials(userId, RtmCredentialsBody()), timeProvider.time + VALIDITY_MILLIS)

    private companion object {
        const val VALIDITY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
