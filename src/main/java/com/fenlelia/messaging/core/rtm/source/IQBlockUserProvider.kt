/*
 * Parses a blocking push into an IQBlockUser carrying the jid that readIQValue finds in it.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class IQBlockUserProvider : IQProvider<IQBlockUser>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQBlockUser =
        IQBlockUser(parser.readIQValue(initialDepth, "jid"))
}
