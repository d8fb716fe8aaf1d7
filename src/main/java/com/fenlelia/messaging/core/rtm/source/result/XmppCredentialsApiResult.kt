package com.fenlelia.messaging.core.rtm.source.result

/** The XMPP login the messaging server hands out (POST api/hal/{userId}/xmpp). */
data class XmppCredentialsApiResult(
    val id: String? = null,
    val site: String? = null,
    val password: String? = null,
    val domain: String? = null,
    val xmppPort: Int? = null,
    val delay: Boolean? = null,
    val hasConversations: Boolean? = null,
)
