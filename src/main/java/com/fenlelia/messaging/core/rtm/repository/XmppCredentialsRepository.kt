package com.fenlelia.messaging.core.rtm.repository

import com.fenlelia.messaging.core.rtm.source.XmppCredentialsDTO
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsDataSource

/** The stored credentials while they are valid, else the server's, which are then stored. */
class XmppCredentialsRepository(
    private val internalDataSource: XmppCredentialsDataSource,
    private val apiDataSource: XmppCredentialsDataSource,
) {
    suspend fun getCredentials(userId: String): XmppCredentialsDTO =
        internalDataSource.getXmppCredentials(userId)
            ?: checkNotNull(apiDataSource.getXmppCredentials(userId)).also { internalDataSource.populate(it) }

    fun clear() {
        internalDataSource.clear()
    }
}
