/*
 * Routes a contact request. It checks on the IO dispatcher whether a conversation exists for the
 * ad's userId and urn. If one does, it posts NavigateToConversation; otherwise it continues with
 * CheckUserNameCoroutine.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import androidx.lifecycle.viewModelScope
import ads2.Ad
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavigateToZalroRenCoroutine(
    private val impl: AdAdvertiserPrivateTopModelImpl,
    private val ad: Ad
) {

    // Opens the existing conversation if there is one, otherwise checks the user's public name first.
    suspend fun run() {
        val conversationExists: Boolean = withContext(impl.contextProvider.ioDispatcher) {
            ConversationExistsCoroutine(impl, ad).run()
        }

        if (conversationExists) {
            impl.postSideEffect(
                AdAdvertiserPrivateTopViewEffect.NavigateToConversation(ad.userId, ad.urn)
            )
        } else {
            val source = ReplyState.ReplyTrackingState(impl.trackingData)
            // The name check runs as a separate job in viewModelScope, so run returns without
            // waiting for it.
            impl.viewModelScope.launch {
                CheckUserNameCoroutine(
                    impl = impl,
                    source = source
                ).run()
            }
        }
    }
}
