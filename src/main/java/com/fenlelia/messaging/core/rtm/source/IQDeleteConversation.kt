/*
 * Models the IQ that reports a deleted conversation, matched by its child element data in
 * namespace urn:mc:delete; IQDeleteProvider fills conversationId.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

/** Tells that the conversation [conversationId] was deleted. */
class IQDeleteConversation(val conversationId: String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? = null

    companion object {
        const val ELEMENT = "data"
        const val NAMESPACE = "urn:mc:delete"
    }
}
