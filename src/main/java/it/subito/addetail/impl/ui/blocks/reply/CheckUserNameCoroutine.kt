/*
 * Fetches public user data off the caller's context and routes a reply on the returned Boolean:
 * true shows the given state, false acts on that state, and a failure shows a generic error.
 */
package it.subito.addetail.impl.ui.blocks.reply

import app.core.Either
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ZalroRenPresenter.checkUserName(source: ReplyState) {
    val result = withContext(contextProvider.conversationExistsFlow) {
        isDefaultNameUseCase.getPublicUserData()
    }
    when (result) {
        is Either.Right -> {
            if (result.value) {
                view.setReply(source)
            } else {
                when (source) {
                    // Runs in a new coroutine, so this function returns without waiting for the
                    // transaction.
                    ReplyState.OfferState -> launch {
                        createTransaction()
                    }
                    ReplyState.ProOfferState -> view.startActivityFor(createReplyIntent())
                    is ReplyState.ReplyTrackingState ->
                        view.openSource(listingAd, source.trackingData)
                }
            }
        }
        is Either.Left -> view.showGenericError()
    }
}
