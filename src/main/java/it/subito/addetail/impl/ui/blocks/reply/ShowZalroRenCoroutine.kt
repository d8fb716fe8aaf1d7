package it.subito.addetail.impl.ui.blocks.reply

import kotlinx.coroutines.withContext

internal suspend fun ZalroRenPresenter.showZalroRen() {
    val conversationExists = withContext(contextProvider.conversationExistsFlow) {
        messagingInteractor.fetchValue(listingAd.version, listingAd.currency)
    }
    // An existing conversation goes straight to the view; otherwise the reply flow starts.
    if (conversationExists) {
        view.setSource(listingAd)
    } else {
        handleAction(ReplyState.ReplyTrackingState(trackingData))
    }
}
