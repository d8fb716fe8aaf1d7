/*
 * Smack packet extension carrying a chat message's direction text. Provider builds one from the
 * element's text, and toXML writes it back as a single element in NAMESPACE.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.xmlpull.v1.XmlPullParser

/** The direction ("in" or "out") the server gives a chat message, seen from the receiver. */
class DirectionExtension(val direction: String) : ExtensionElement {

    override fun getElementName() = ELEMENT

    override fun getNamespace() = NAMESPACE

    override fun toXML(): CharSequence = "<$ELEMENT xmlns='$NAMESPACE'>$direction</$ELEMENT>"

    class Provider : ExtensionElementProvider<DirectionExtension>() {
        /**
         * nextText reads the element's text content and leaves the parser on its end tag, which
         * the provider contract expects on return.
         */
        override fun parse(parser: XmlPullParser, initialDepth: Int): DirectionExtension =
            DirectionExtension(parser.nextText())
    }

    companion object {
        const val ELEMENT = "direction"
        const val NAMESPACE = "urn:mc:direction:2"
    }
}
