package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import ads2.Ad

class ConversationExistsCoroutine(
    private val impl: AdAdvertiserPrivateTopModelImpl,
    private val ad: Ad
) {

    /**
     * Looks the conversation up by the ad's userId and urn. NavigateToZalroRenCoroutine calls
     * this on the background context.
     */
    suspend fun run(): Boolean = impl.messagingInteractor.fetchValue(ad.userId, ad.urn) == true

}
