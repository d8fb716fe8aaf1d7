package com.fenlelia.messaging.core.rtm.source

interface XmppCredentialsDataSource {
    /** The credentials of [userId], or null where this source holds none. */
    suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO?

    fun populate(credentialsDTO: XmppCredentialsDTO) {
    }

    fun clear() {
    }
}
