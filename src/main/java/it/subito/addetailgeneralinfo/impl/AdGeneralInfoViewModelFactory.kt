/*
 * Supplies ViewModelProvider with an AdGeneralInfoModelImpl built from one ad and its tracking
 * data, plus the shared dependencies held by AdGeneralInfoViewFactory, including Resources taken
 * from that factory's Context.
 */
package it.subito.addetailgeneralinfo.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetail.api.router.TrackingData

internal class AdGeneralInfoViewModelFactory(
    private val ad: Ad,
    private val trackingData: TrackingData,
    private val viewFactory: AdGeneralInfoViewFactory
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds AdGeneralInfoModelImpl. The unchecked cast to T only
     * holds when the requested class is AdGeneralInfoModelImpl or one of its supertypes, as in
     * createView.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AdGeneralInfoModelImpl(
            ad = ad,
            trackingData = trackingData,
            getOldPriceUseCase = viewFactory.getOldPriceUseCase,
            favoritesStatsRepository = viewFactory.favoritesStatsRepository,
            contextProvider = viewFactory.coroutineContextProvider,
            tracker = viewFactory.tracker,
            adAvailabilityEnabled = viewFactory.adAvailabilityEnabled,
            resources = viewFactory.context.resources,
        ) as T
}
