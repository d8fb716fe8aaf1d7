/*
 * Sends a reply to an ad through the view model's repository and writes the result into its state.
 * On success it hides the loader, clears any earlier error and emits the thank-you navigation
 * effect; on failure it hides the loader and stores an error kind chosen by exception type.
 */
package it.subito.makeprooffer.impl.ui.offer

import app.core.Either
import java.io.IOException
import retrofit2.HttpException

internal suspend fun SendOfferCoroutine(
    viewModel: OfferViewModel,
    adUrn: String,
    userName: String,
    messageBody: String,
    number: String,
    isSendingNumber: Boolean,
) {
    // isSendingNumber is passed as acceptTerms, so the terms flag follows whether the phone number
    // is sent.
    val sender = viewModel.zalroRenRepository.sendReply(
        adId = adUrn,
        userName = userName,
        bodyMessage = messageBody,
        number = number,
        acceptTerms = isSendingNumber,
        attachment = null
    )
    when (sender) {
        is Either.Right -> {
            viewModel.updateState(viewModel.state.copy(showLoader = false, sendReplyError = null))
            viewModel.dispatchEvent(event = OfferViewEffect.NavigateToThankYou.instance)
        }

        is Either.Left -> {
            val error = sender.value
            // A timeout is an IOException, so it becomes Network; an HTTP error status becomes
            // Server.
            val value = when (error) {
                is IOException -> OfferError.Network
                is HttpException -> OfferError.Server
                else -> OfferError.Unknown
            }
            viewModel.updateState(viewModel.state.copy(showLoader = false, sendReplyError = value))
        }
    }
}
