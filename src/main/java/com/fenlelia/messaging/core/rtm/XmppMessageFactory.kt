/*
 * Turns each incoming Smack stanza into one of the RTM model messages by checking its runtime type
 * and, for chat messages, which extensions it carries. create is the single entry point: it hands
 * Message stanzas to extractRtmInMessage, which uses the extension checks and the direction and
 * URI extractors to choose a model class and fill it. Every result carries the stanza's sender and
 * recipient JIDs. The object holds no state, so its functions can be called in any order.
 */
package com.fenlelia.messaging.core.rtm

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmBlockedUserInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmComposingInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmDeleteConversationInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPartnerReceivedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPresenceInMessage
import com.fenlelia.messaging.core.rtm.source.DirectionExtension
import com.fenlelia.messaging.core.rtm.source.IQBlockUser
import com.fenlelia.messaging.core.rtm.source.IQDeleteConversation
import com.fenlelia.messaging.core.rtm.source.IQUnblockUser
import com.fenlelia.messaging.core.rtm.source.MessageUriExtension
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza

object XmppMessageFactory {

    /**
     * Branches are tried top to bottom and the first type match wins. A stanza of any other type,
     * such as a plain IQ, becomes a bare RtmInMessage that holds only the two JIDs.
     */
    fun create(stanza: Stanza): RtmMessage {
        return when (stanza) {
            is Message -> extractRtmInMessage(stanza)
            is Presence -> with(stanza) { RtmPresenceInMessage(from, to, isAvailable) }
            is IQDeleteConversation -> with(stanza) { RtmDeleteConversationInMessage(from, to, conversationId) }
            is IQBlockUser -> with(stanza) { RtmBlockedUserInMessage(from, to, partnerId, isBlocked = true) }
            is IQUnblockUser -> with(stanza) { RtmBlockedUserInMessage(from, to, partnerId, isBlocked = false) }
            else -> RtmInMessage(
                fromJid = stanza.from,
                toJid = stanza.to
            )
        }
    }

    /**
     * Chat states are checked before delivery receipts, so a message that carries both a composing
     * element and a receipt yields a typing event and the receipt is ignored. For example, a
     * message with an active chat state and a body becomes an RtmComposingInMessage with isTyping
     * false, and its body is dropped.
     */
    private fun extractRtmInMessage(message: Message): RtmMessage {
        return when {
            hasComposingState(message) ->
                RtmComposingInMessage(
                    fromJid = message.from,
                    toJid = message.to,
                    itemId = message.stanzaId,
                    isTyping = true
                )

            hasActiveState(message) ->
                RtmComposingInMessage(
                    fromJid = message.from,
                    toJid = message.to,
                    itemId = message.stanzaId,
                    isTyping = false
                )

            // In this branch the thread value goes into messageUri and the stanza id goes into
            // conversationId. The branch below uses the thread as conversationId instead.
            hasMessageWasReceivedByPartnerXmppReceipt(message) ->
                RtmPartnerReceivedInMessage(
                    fromJid = message.from,
                    toJid = message.to,
                    direction = extractDirection(message),
                    messageUri = message.thread,
                    message = message.body,
                    conversationId = message.stanzaId,
                )

            else ->
                RtmNewInMessage(
                    fromJid = message.from,
                    toJid = message.to,
                    direction = extractDirection(message),
                    messageUri = extractMessageUri(message),
                    message = message.body,
                    conversationId = message.thread,
                )
        }
    }

    private fun hasComposingState(message: Message): Boolean {
        // Matches only when both the element name and the chat-state namespace agree.
        return message.hasExtension("composing", "http://jabber.org/protocol/chatstates")
    }

    private fun hasActiveState(message: Message): Boolean {
        return message.hasExtension("active", "http://jabber.org/protocol/chatstates")
    }

    /**
     * Only a "received" element in the receipts namespace matches.
     */
    private fun hasMessageWasReceivedByPartnerXmppReceipt(message: Message): Boolean {
        return message.hasExtension("received", "urn:xmpp:receipts")
    }

    /**
     * Returns "out" when the direction extension is absent or is of another class. Otherwise it
     * returns the extension's own direction value.
     */
    private fun extractDirection(message: Message): String {
        return if (message.hasExtension("urn:mc:direction:2") &&
            (message.getExtension("urn:mc:direction:2") as ExtensionElement?) is DirectionExtension
        ) {
            val directionExt = message.getExtension("urn:mc:direction:2") as DirectionExtension
            directionExt.direction
        } else {
            "out"
        }
    }

    /**
     * Extracts the message URI from a received XMPP message.
     *
     * If the extension is missing or carries no URI, it defaults to an empty string.
     *
     * @param message The incoming XMPP message
     * @return The extracted message URI or an empty string if the extension is missing or has no URI
     */
    @Suppress("ReturnCount")
    internal fun extractMessageUri(message: Message): String {
        // A present extension whose URI is null also yields the empty string, so RtmNewInMessage
        // always receives a non-null messageUri.
        return if (message.hasExtension("urn:mc:messageURI:2")) {
            val messageUriExtension = message.getExtension("urn:mc:messageURI:2") as MessageUriExtension
            messageUriExtension.messageUri ?: ""
        } else {
            ""
        }
    }
}
