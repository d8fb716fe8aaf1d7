/*
 * Builds the private-advertiser top model for a ViewModelProvider. The ad and tracking data come
 * from the constructor, and every other dependency is read from the view builder's public
 * properties. create ignores the requested class and always returns a new
 * AdAdvertiserPrivateTopModelImpl.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetail.api.router.TrackingData

internal class AdAdvertiserPrivateTopModelFactory(
    private val viewBuilder: AdAdvertiserPrivateTopViewBuilder,
    private val ad: Ad,
    private val trackingData: TrackingData
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds only when the provider asks for AdAdvertiserPrivateTopModelImpl, as
     * createView does.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdAdvertiserPrivateTopModelImpl(
        ad = ad,
        trackingData = trackingData,
        loginRouter = viewBuilder.loginRouter,
        userProfileRouter = viewBuilder.userProfileRouter,
        contextProvider = viewBuilder.contextProvider,
        messagingInteractor = viewBuilder.messagingInteractor,
        sessionStatusProvider = viewBuilder.sessionStatusProvider,
        tracker = viewBuilder.tracker,
        zalroRenTracker = viewBuilder.zalroRenTracker,
        isDefaultNameUseCase = viewBuilder.isDefaultNameUseCase,
        isTransactionAvailableUseCase = viewBuilder.isTransactionAvailableUseCase,
        throttler = viewBuilder.throttler,
    ) as T

}
