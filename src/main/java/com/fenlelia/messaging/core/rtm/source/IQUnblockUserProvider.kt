/*
 * Parses an unblocking push into an IQUnblockUser carrying the jid that readIQValue finds in it.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class IQUnblockUserProvider : IQProvider<IQUnblockUser>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQUnblockUser =
        IQUnblockUser(parser.readIQValue(initialDepth, "jid"))
}
