/*
 * Creates the favorite block's view model from values passed in at construction. Each create call
 * builds a new AdFavoriteViewModelImpl with the same ad, tracking data, services and caches, plus
 * two error mappers. The mappers are fetched from their providers at that moment. The requested
 * class does not affect what is built.
 */
package it.subito.addetail.impl.ui.blocks.favorite

import ads2.Ad
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.favorites.FavoritesService
import errors2.ErrorMapper
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
import app.search2.ControlState
import app.tracking.event.Tracker2
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.AttributesCache
import it.subito.thread.api.DispatcherProvider
import session.credentials.SessionState

class AdFavoriteViewModelFactory(
    private val ad: Ad,
    private val trackingData: TrackingData,
    private val favoritesInteractor: FavoritesService,
    private val sessionStatusProvider: SessionState,
    private val contextProvider: DispatcherProvider,
    private val addErrorHelperProvider: FavoritesVisibleProvider,
    private val removeErrorHelperProvider: FavoritesHiddenProvider,
    private val tracker: Tracker2,
    private val searchTrackingInfoProvider: ControlState,
    private val appsFlyerAttributes: AttributesCache,
) : ViewModelProvider.Factory {
    /**
     * Both providers' get() run on every create call, not once per factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read; the cast to T is unchecked, as are the casts of each
        // provider's value to ErrorMapper.
        @Suppress("UNCHECKED_CAST")
        return AdFavoriteViewModelImpl(
            ad = ad,
            trackingData = trackingData,
            favoritesInteractor = favoritesInteractor,
            sessionStatusProvider = sessionStatusProvider,
            contextProvider = contextProvider,
            addErrorHelper = addErrorHelperProvider.get() as ErrorMapper,
            removeErrorHelper = removeErrorHelperProvider.get() as ErrorMapper,
            tracker = tracker,
            searchTrackingInfoProvider = searchTrackingInfoProvider,
            appsFlyerAttributes = appsFlyerAttributes
        ) as T
    }
}
