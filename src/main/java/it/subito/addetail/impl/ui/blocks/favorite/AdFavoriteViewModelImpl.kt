/*
 * Tracks whether one ad is a favorite and turns user taps into add or remove calls on the
 * favorites service, publishing the state (ON, OFF or LOADING) and one-shot effects through
 * LiveData. Loading reads the favorite flag on the IO dispatcher. A toggle sets LOADING, calls the
 * service, then sets the final state from the Either result, tracks analytics on success and turns
 * failures into an effect through the mapper for that operation. A thrown exception also publishes
 * an effect and then reloads the state from the service. LOADING also acts as a guard, because
 * refresh and toggle do nothing while it is set.
 */
package it.subito.addetail.impl.ui.blocks.favorite

import ads2.Ad
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.favorites.FavoriteOperation
import app.favorites.FavoritesService
import app.favorites.ResultFailure
import app.favorites.SaveFavoriteEvent
import app.favorites.ThrowableFailure
import app.favorites.UnsaveFavoriteEvent
import app.search2.ControlState
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2
import errors2.ErrorMapper
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.AttributesCache
import it.subito.favorites.ui.FavoriteState
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.credentials.SessionState

class AdFavoriteViewModelImpl(
    private val ad: Ad,
    private val trackingData: TrackingData,
    private val favoritesInteractor: FavoritesService,
    private val sessionStatusProvider: SessionState,
    private val contextProvider: DispatcherProvider,
    private val addErrorHelper: ErrorMapper,
    private val removeErrorHelper: ErrorMapper,
    private val tracker: Tracker2,
    private val searchTrackingInfoProvider: ControlState,
    private val appsFlyerAttributes: AttributesCache
) : ViewModel() {

    /**
     * Null until the first load finishes; while null, taps do nothing, because
     * triggerFavoriteStateChange acts only on ON and OFF.
     */
    private val stateLiveData = MutableLiveData<FavoriteState>()
    private val eventsLiveData = MutableLiveData<OneShotValue<FavoriteEffect>>()

    val state: MutableLiveData<FavoriteState>
        get() = stateLiveData

    val events: MutableLiveData<OneShotValue<FavoriteEffect>>
        get() = eventsLiveData

    /**
     * Returns early while LOADING, so a refresh does not overlap a pending add or remove; from
     * null it starts the first load.
     */
    fun refreshFavoriteState() {
        if (stateLiveData.value == FavoriteState.LOADING) {
            return
        }

        loadFavoriteState()
    }

    fun onFavoriteClick() {
        // Unauthenticated users get the None effect instead of a state change.
        if (!sessionStatusProvider.isAuthenticated) {
            eventsLiveData.value = OneShotValue(FavoriteEffect.FavoriteEffectNone.INSTANCE)
        } else {
            triggerFavoriteStateChange()
        }
    }

    /**
     * Add-only counterpart of the click. Only ON returns early, so from OFF, LOADING or no state
     * yet it goes straight to adding.
     */
    fun onFavoriteIntention() {
        if (stateLiveData.value == FavoriteState.ON) {
            return
        }

        if (!sessionStatusProvider.isAuthenticated) {
            viewModelScope.launch {
                // Unauthenticated users get the None effect 800 ms later rather than immediately.
                delay(800)
                eventsLiveData.value = OneShotValue(FavoriteEffect.FavoriteEffectNone.INSTANCE)
            }
        } else {
            viewModelScope.launch { addFavorite() }
        }
    }

    fun onFavoriteStateChange() {
        triggerFavoriteStateChange()
    }

    /**
     * ON removes and OFF adds; LOADING or null returns, so a second tap during a pending request
     * is ignored.
     */
    private fun triggerFavoriteStateChange() {
        when (stateLiveData.value) {
            FavoriteState.ON -> viewModelScope.launch { removeFavorite() }
            FavoriteState.OFF -> viewModelScope.launch { addFavorite() }
            else -> return
        }
    }

    private fun loadFavoriteState() {
        viewModelScope.launch {
            // checkFavorite runs on the IO dispatcher; the result is assigned back on the scope's
            // own dispatcher.
            val isFavorite = withContext(contextProvider.ioDispatcher) {
                favoritesInteractor.checkFavorite(ad.urn)
            }
            stateLiveData.value = if (isFavorite) FavoriteState.ON else FavoriteState.OFF
        }
    }

    private suspend fun removeFavorite() {
        try {
            // LOADING is set before the call so that toggles and refreshes are ignored until the
            // result arrives.
            stateLiveData.value = FavoriteState.LOADING

            val result = favoritesInteractor.removeFavorite(ad.urn)

            // Right is success, giving OFF and an unsave event; Left restores ON and publishes the
            // failure effect.
            when (result) {
                is Either.Right -> {
                    stateLiveData.value = FavoriteState.OFF

                    val source = trackingData.source
                    // Search tracking info is attached only when the source is listing or gallery;
                    // any other source sends null.
                    if (source == TrackingData.Source.LISTING.value
                        || source == TrackingData.Source.GALLERY.value
                    ) {
                        tracker.track(UnsaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))
                    } else {
                        tracker.track(UnsaveFavoriteEvent(ad, null))
                    }
                }
                is Either.Left -> {
                    stateLiveData.value = FavoriteState.ON
                    publishFavoriteResult(result.value, FavoriteOperation.REMOVE)
                }
            }
        } catch (e: Throwable) {
            // The state is still LOADING here, so after the effect is published it is reloaded
            // from the service.
            publishFavoriteResult(ResultFailure.Unknown(e), FavoriteOperation.REMOVE)
            loadFavoriteState()
        }
    }

    private suspend fun addFavorite() {
        try {
            stateLiveData.value = FavoriteState.LOADING

            val result = favoritesInteractor.addFavorite(ad)

            when (result) {
                is Either.Right -> {
                    stateLiveData.value = FavoriteState.ON
                    trackAddFavorite(ad)
                }
                is Either.Left -> {
                    // A failed add restores OFF, the state before the attempt.
                    stateLiveData.value = FavoriteState.OFF
                    publishFavoriteResult(result.value, FavoriteOperation.ADD)
                }
            }
        } catch (e: Throwable) {
            publishFavoriteResult(ResultFailure.Unknown(e), FavoriteOperation.ADD)
            // Same recovery as in removeFavorite: the effect first, then a fresh read replaces
            // LOADING.
            loadFavoriteState()
        }
    }

    private fun trackAddFavorite(ad: Ad) {
        // The AppsFlyer event carries the ad's cached attributes and is sent before the save
        // event.
        val afPayload = appsFlyerAttributes.attributesFor(ad)
        tracker.track(AppsFlyerEvent("favorite_add", afPayload))

        val source = trackingData.source
        if (source == TrackingData.Source.LISTING.value
            || source == TrackingData.Source.GALLERY.value
        ) {
            tracker.track(SaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))
        } else {
            tracker.track(SaveFavoriteEvent(ad, null))
        }
    }

    private fun publishFavoriteResult(
        failure: ThrowableFailure,
        operation: FavoriteOperation,
    ) {
        // Add and remove failures use separate mappers; LIST has none and publishes nothing.
        val mapper = when (operation) {
            FavoriteOperation.ADD -> addErrorHelper
            FavoriteOperation.REMOVE -> removeErrorHelper
            FavoriteOperation.LIST -> return
        }

        val error = mapper.fromThrowable(failure.cause)
        // The mapped error type selects the effect; other types show the mapped message
        val effect = when (error.errorType) {
            1 -> FavoriteEffect.FavoriteEffectDismiss.INSTANCE
            2 -> FavoriteEffect.FavoriteEffectNone.INSTANCE
            else -> FavoriteEffect.ShowMessage(error.stringRes)
        }

        // Each failure that reaches this line posts exactly one effect.
        eventsLiveData.value = OneShotValue(effect)
    }
}
