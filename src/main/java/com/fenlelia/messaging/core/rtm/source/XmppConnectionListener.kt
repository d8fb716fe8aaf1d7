/*
 * Callbacks through which XmppConnection hands converted messages and error closes to its owner.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import org.jivesoftware.smack.SmackException

interface XmppConnectionListener {
    @Throws(SmackException.NotConnectedException::class)
    fun processPacket(packet: RtmMessage)
    fun connectionClosedOnError(e: Exception)
}
