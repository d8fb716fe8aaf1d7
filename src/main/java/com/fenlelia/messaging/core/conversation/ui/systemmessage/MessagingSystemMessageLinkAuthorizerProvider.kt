package com.fenlelia.messaging.core.conversation.ui.systemmessage

/**
 * Called with the raw link for display and shown tracking, and with the callback-augmented link on
 * click.
 */
interface MessagingSystemMessageLinkAuthorizerProvider {

    /**
     * Authorized link to be opened.
     * Return null to block the link.
     *
     * @param link A created deeplink
     * @return The link to open, or null if it must not be opened.
     */
    fun authorizeLink(link: String?): String?
}
