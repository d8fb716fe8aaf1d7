/*
 * Declares sending an ad reply as a suspend transformation from Input to an Either that holds
 * either a failure or the Output.
 */
package it.subito.zalroren.impl.messaging

import it.subito.zalroren.api.ZalroRenAttachment
import app.core.Either
import app.event.SuspendTransformer
import ads2.ListingAd
import search3.AdSearch

/**
 * Use case for sending a reply to an ad.
 */
interface SendReplyUseCase :
    SuspendTransformer<SendReplyUseCase.Input, Either<Throwable, SendReplyUseCase.Output>> {
    /**
     * Holds all data needed to post a reply; attachment is null for a text-only reply.
     */
    data class Input(
        val ad: ListingAd,
        val userName: String,
        val bodyMessage: String,
        val number: String,
        val isSendingNumber: Boolean,
        val attachment: ZalroRenAttachment?,
        val shouldActivatePhoneNumber: Boolean
    )

    /**
     * The nullable fields may be absent even in a successful result.
     */
    data class Output(
        val ad: ListingAd,
        val number: String?,
        val isSendingNumber: Boolean,
        val recommendedAdSearch: AdSearch?,
        val fenveDexCount: Int?,
        val attachment: ZalroRenAttachment?
    )
}
