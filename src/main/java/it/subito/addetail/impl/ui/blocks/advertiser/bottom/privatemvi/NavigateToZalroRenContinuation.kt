/*
 * Decides where the contact action leads for the given ad. It first asks messagingInteractor, on
 * the IO dispatcher, whether a conversation already exists for the ad's user and urn; if one does,
 * it emits NavigateToConversation. Otherwise it launches a coroutine in the view model scope that
 * checks the user's public name and then emits a name dialog, navigation to messaging, or an error
 * snackbar.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import ads2.Ad
import ads2.ListingAd
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.mvi.emitSideEffect
import app.mvi.viewState
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NavigateToZalroRenContinuation (
    private val impl: AdAdvertiserPrivateBottomModelImpl,
    private val ad: Ad
) {
    /**
     * Only the conversation lookup is awaited. The name check is launched separately, so invoke
     * can return before any effect from that branch is emitted.
     */
    suspend operator fun invoke() {
        val conversationExists = withContext(impl.contextProvider.ioDispatcher) {
            impl.messagingInteractor.fetchValue(ad.userId, ad.urn)
        }

        // Comparing with true sends both false and null results to the reply branch.
        if (conversationExists == true) {
            impl.emitSideEffect(
                AdAdvertiserPrivateBottomAction.NavigateToConversation(
                    userId = ad.userId,
                    urn = ad.urn
                )
            )
        } else {
            // Built once, outside the coroutine, so the dialog and the navigation both carry the
            // model's trackingData.
            val replyState = ReplyState.ReplyTrackingState(impl.trackingData)

            // Launched in viewModelScope, so the name check is cancelled if the view model is
            // cleared before it finishes.
            impl.viewModelScope.launch {
                when (val result = impl.isDefaultNameUseCase.getPublicUserData()) {
                    is Either.Right -> {
                        // When the value is false, the ad is taken from the current view state
                        // rather than the constructor's ad, and nothing is emitted unless that ad
                        // is a ListingAd.
                        if (result.value) {
                            // Ask for the user display name
                            impl.emitSideEffect(
                                AdAdvertiserPrivateBottomAction.ShowUserNameDialog(
                                    source = replyState
                                )
                            )
                        } else {
                            (impl.viewState.ad as? ListingAd)?.let { ad ->
                                // Go to message seller
                                impl.emitSideEffect(
                                    AdAdvertiserPrivateBottomAction.NavigateToZalroRen(
                                        ad = ad,
                                        trackingData = replyState.trackingData
                                    )
                                )
                            }
                        }
                    }
                    is Either.Left -> {
                        // Any Left result from the name lookup ends in the generic error snackbar,
                        // and neither the dialog nor the navigation is shown.
                        impl.emitSideEffect(
                            AdAdvertiserPrivateBottomAction.ShowSnackbar(
                                message = R.string.error_message
                            )
                        )
                    }
                }
            }
        }
    }
}
