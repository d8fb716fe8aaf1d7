/*
 * Smack parser for messageUri elements, registered by XmppConnection, that wraps the element's
 * text in a MessageUriExtension.
 */
package com.fenlelia.messaging.core.rtm.source

import java.io.IOException
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class MessageUriExtensionProvider : ExtensionElementProvider<MessageUriExtension>() {
    @Throws(XmlPullParserException::class, IOException::class)
    override fun parse(xmlparser: XmlPullParser, initialDepth: Int): MessageUriExtension {
        // nextText reads the text and moves to the end tag, so an empty element gives an empty
        // string, not null.
        return MessageUriExtension(xmlparser.nextText())
    }

}
