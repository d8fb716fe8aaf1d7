package app.reply

import app.core.Either
import it.subito.zalroren.api.ZalroRenAttachment

/**
 * Sends replies to ads.
 */
interface ReplySender {

    /**
     * Sends a reply.
     *
     * @param acceptTerms whether the seller may see [number] (the reply itself always accepts the terms)
     * @param attachment optional attachment of the reply
     */
    suspend fun sendReply(
        adId: String,
        userName: String,
        bodyMessage: String,
        number: String?,
        acceptTerms: Boolean?,
        attachment: ZalroRenAttachment?
    ): Either<Throwable, Unit>
}
