/*
 * Smack packet extension that carries one message URI as the text of a messageUri element in the
 * urn:mc:messageURI:2 namespace.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.ExtensionElement

class MessageUriExtension(val messageUri: String? = null) : ExtensionElement {

    override fun getElementName() = ELEMENT

    override fun getNamespace() = NAMESPACE

    override fun toXML(): CharSequence {
        // A null URI still produces the element with its namespace and empty content.
        return "<$ELEMENT xmlns='$NAMESPACE'>" + (messageUri ?: "") + "</$ELEMENT>"
    }

    companion object {
        const val ELEMENT = "messageUri"
        const val NAMESPACE = "urn:mc:messageURI:2"
    }
}
