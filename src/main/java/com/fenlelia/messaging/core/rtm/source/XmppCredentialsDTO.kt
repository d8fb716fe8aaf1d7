package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResult

/**
 * The XMPP login of a user: the account is "{id}_{site}" on [domain]. [isDelay] asks to wait
 * before connecting; without conversations there is nothing to connect for. The credentials are
 * kept until [waitUntil].
 */
data class XmppCredentialsDTO(
    val id: String,
    val site: String,
    val password: String,
    val domain: String,
    val xmppPort: Int = DEFAULT_XMPP_PORT,
    val isDelay: Boolean = false,
    val hasConversations: Boolean = true,
    val waitUntil: Long = 0L,
) {
    constructor(result: XmppCredentialsApiResult, waitUntil: Long) : this(
        id = result.id.orEmpty(),
        site = result.site.orEmpty(),
        password = result.password.orEmpty(),
        domain = result.domain.orEmpty(),
        xmppPort = result.xmppPort ?: DEFAULT_XMPP_PORT,
        isDelay = result.delay ?: false,
        hasConversations = result.hasConversations ?: true,
        waitUntil = waitUntil,
    )

    companion object {
        const val DEFAULT_XMPP_PORT = 5222
    }
}
