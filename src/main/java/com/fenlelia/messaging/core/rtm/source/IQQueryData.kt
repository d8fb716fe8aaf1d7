/*
 * Models the IQ with child element query in namespace jabber:x:data that names one conversation;
 * IQQueryProvider fills conversationId when it is parsed.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

/** A data query about the conversation [conversationId]. */
class IQQueryData(val conversationId: String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? = null

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:x:data"
    }
}
