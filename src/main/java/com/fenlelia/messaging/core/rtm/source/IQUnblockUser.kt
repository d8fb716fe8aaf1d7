package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

/** An unblocking push (XEP-0191): [partnerId] is the jid of the user no longer blocked. */
class IQUnblockUser(val partnerId: String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? = null

    companion object {
        const val ELEMENT = "unblock"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
