/*
 * Builds the view model for the professional advertiser's bottom block. It combines the ad and
 * tracking data given at construction with every collaborator read from the owning view provider.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import ads2.Ad
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.api.router.TrackingData

internal class AdAdvertiserProBottomModelFactory(
    private val owner: AdAdvertiserProBottomViewProvider,
    private val ad: Ad,
    private val trackingData: TrackingData,
) : ViewModelProvider.Factory {

    /**
     * The model class asked for is ignored: every call builds an AdAdvertiserProBottomModelImpl
     * and casts it to T. The cast is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdAdvertiserProBottomModelImpl(
        ad = ad,
        trackingData = trackingData,
        resourcesProvider = owner.resourcesProvider,
        shopDetailRepository = owner.shopDetailRepository,
        resultsCountRepository = owner.resultsCountRepository,
        shopsRouter = owner.shopsRouter,
        userProfileRouter = owner.userProfileRouter,
        contextProvider = owner.contextProvider,
        isDefaultNameUseCase = owner.isDefaultNameUseCase,
        messagingInteractor = owner.messagingInteractor,
        makeAnOfferConfigToggle = owner.makeAnOfferConfigToggle,
        makeAnOfferExperimentToggle = owner.makeAnOfferExperimentToggle,
        tracker = owner.tracker,
        sessionStatusProvider = owner.sessionStatusProvider,
    ) as T
}
