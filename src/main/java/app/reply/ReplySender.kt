package app.reply

import it.subito.zalroren.api.ZalroRenAttachment

/**
 * Sends replies to ads.
 */
interface ReplySender {

    /**
     * Sends a reply.
     *
     * @param attachment optional attachment of the reply
     */
    suspend fun sendReply(
        adUrn: String,
        name: String,
        email: String,
        message: String?,
        user: Boolean?,
        attachment: ZalroRenAttachment?
    )
}
