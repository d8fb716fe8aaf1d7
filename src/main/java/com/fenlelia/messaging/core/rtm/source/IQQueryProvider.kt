/*
 * Parses a data query into an IQQueryData with the conversationId that readIQValue finds in it.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class IQQueryProvider : IQProvider<IQQueryData>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQQueryData =
        IQQueryData(parser.readIQValue(initialDepth, "conversationId"))
}
