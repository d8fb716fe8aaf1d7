/*
 * Parses a deletion notice into an IQDeleteConversation, taking conversationId from its item, the
 * element itself, or its text.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class IQDeleteProvider : IQProvider<IQDeleteConversation>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQDeleteConversation =
        IQDeleteConversation(parser.readIQValue(initialDepth, "conversationId"))
}
