package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

/** A blocking push (XEP-0191): [partnerId] is the jid of the user now blocked. */
class IQBlockUser(val partnerId: String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? = null

    companion object {
        const val ELEMENT = "block"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
