/*
 * Returns each link unchanged; only a null link stays blocked.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

class DefaultMessagingSystemMessageLinkAuthorizerProvider : MessagingSystemMessageLinkAuthorizerProvider {
    override fun authorizeLink(link: String?) = link
}
