/*
 * Handles a tap on the contact button. It asks the messaging interactor, on the IO dispatcher,
 * whether a conversation exists for the ad's userId and urn. It then either opens that
 * conversation or hands off to the user name check.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import ads2.Ad
import androidx.lifecycle.viewModelScope
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HandleContactButtonClickCoroutine(
    private val impl: AdAdvertiserProBottomModelImpl,
    private val thisWith: Ad,
) {

    suspend fun handleContactButtonClick() {
        val conversationExists = withContext(impl.contextProvider.ioDispatcher) {
            impl.messagingInteractor.fetchValue(
                thisWith.userId,
                thisWith.urn,
            )
        }
        when {
            // A null result counts as no conversation, just like false.
            conversationExists == true -> {
                impl.emitSideEffect(
                    AdAdvertiserProBottomEvent.NavigateToConversation(
                        userId = thisWith.userId,
                        urn = thisWith.urn,
                    ),
                )
            }

            else -> {
                val source = ReplyState.ReplyTrackingState(impl.trackingData)
                // The name check runs in a new coroutine in the view model scope, so this function
                // returns without waiting for it.
                impl.viewModelScope.launch {
                    CheckUserNameCoroutine(impl, source).checkUserName()
                }
            }
        }
    }
}
