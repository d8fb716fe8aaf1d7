/*
 * Turns incoming Smack stanzas into the app's RtmMessage types. create branches on the stanza's
 * runtime type, checking Message, Presence and the custom delete, block and unblock IQ classes in
 * that order. Any other stanza becomes a bare RtmInMessage that carries only the sender and
 * recipient. Messages are further split by extension into typing, receipt and new-message
 * variants, and helpers read the direction and URI extensions.
 */
package com.oblera.domain.messaging.rtm

import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmBlockedUserInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmComposingInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmDeleteConversationInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmNewInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPartnerReceivedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPresenceInMessage
import com.oblera.domain.messaging.rtm.source.DirectionExtension
import com.oblera.domain.messaging.rtm.source.IQBlockUser
import com.oblera.domain.messaging.rtm.source.IQDeleteConversation
import com.oblera.domain.messaging.rtm.source.IQUnblockUser
import com.oblera.domain.messaging.rtm.source.MessageUriExtension
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chatstates.ChatState

object XmppMessageFactory {

    /**
     * Branches are tried top to bottom, so a stanza that matches none of the listed types, such as
     * a plain IQ, falls through to RtmInMessage.
     */
    fun create(stanza: Stanza): RtmMessage = when {
        stanza is Message -> extractRtmInMessage(message = stanza)
        stanza is Presence -> RtmPresenceInMessage(stanza.from, stanza.to, stanza.isAvailable)
        stanza is IQDeleteConversation -> RtmDeleteConversationInMessage(
            stanza.from,
            stanza.to,
            stanza.conversationId
        )
        // Block and unblock share one message type, and the boolean tells them apart: true means
        // blocked, false means unblocked.
        stanza is IQBlockUser -> RtmBlockedUserInMessage(stanza.from, stanza.to, stanza.partnerId,true)
        stanza is IQUnblockUser -> RtmBlockedUserInMessage(stanza.from, stanza.to, stanza.partnerId, false)
        else -> RtmInMessage(stanza.from, stanza.to)
    }

    /**
     * Chat-state checks come first, so a message that carries both a composing state and a receipt
     * is reported as composing. Only the composing and active states are recognised; other chat
     * states fall through to the receipt or new-message branches.
     */
    private fun extractRtmInMessage(message: Message): RtmMessage = when {

        // typing indicator
        message.hasExtension(ChatState.composing.name, "http://jabber.org/protocol/chatstates") ->
            // composing
            RtmComposingInMessage(message.from, message.to, message.stanzaId, true)

        message.hasExtension(ChatState.active.name, "http://jabber.org/protocol/chatstates") ->
            // not composing
            RtmComposingInMessage(message.from, message.to, message.stanzaId, false)

        // receipt
        message.hasExtension("urn:xmpp:receipts") ->
            RtmPartnerReceivedInMessage(
                message.from,
                message.to,
                extractDirection(message),
                extractMessageUri(message),
                message.body,
                message.thread
            )

        else -> RtmNewInMessage(
            message.from,
            message.to,
            extractDirection(message),
            extractMessageUri(message),
            message.body,
            message.thread
        )
    }

    /**
     * The direction is read only when the extension exists and has the DirectionExtension type; in
     * every other case the value defaults to "out".
     */
    private fun extractDirection(message: Message): String =
        if (message.hasExtension("urn:mc:direction:2")
            && message.getExtension("urn:mc:direction:2") is DirectionExtension
        ) {
            (message.getExtension("urn:mc:direction:2") as DirectionExtension).direction
        } else {
            "out" //TODO See if there is a better way to manage this
        }

    /**
     * Returns an empty string when the URI extension is absent or its messageUri is null. It
     * expects any extension under this namespace to be a MessageUriExtension.
     */
    internal fun extractMessageUri(message: Message): String =
        if (message.hasExtension("urn:mc:messageURI:2")) {
            (message.getExtension("urn:mc:messageURI:2") as MessageUriExtension).messageUri
                ?: ""
        } else {
            ""
        }


}
