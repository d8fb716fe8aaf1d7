/*
 * Only an explicit true from the conversation lookup sets the ad as source; false or null falls
 * back to a reply tracking action.
 */
package it.subito.addetail.impl.ui.blocks.reply

import kotlinx.coroutines.withContext

internal suspend fun ZalroRenPresenter.showZalroRen() {
    val conversationExists = withContext(contextProvider.getApplicationScope()) {
        messagingInteractor.fetchValue(ad.userId, ad.urn)
    }
    if (conversationExists == true) {
        view.setSource(ad)
    } else {
        handleAction(ReplyState.ReplyTrackingState(trackingData))
    }
}
