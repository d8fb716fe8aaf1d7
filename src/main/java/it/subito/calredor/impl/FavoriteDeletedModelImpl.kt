/*
 * The view model loads the related ads for a page shown after a favorite was deleted, then keeps
 * their favorite states in the view state by collecting FavoriteStateFlow. User intents arrive
 * through viewIntentObserver: closing, opening an ad, toggling a favorite, retrying the load and
 * returning from login. Every view state and one-shot action goes through the MviModelImpl store,
 * and the lifecycle callbacks are forwarded to that store too. A toggle refused as unauthorized
 * stores the ad in pendingLoginAd, and a later successful LoginResult retries it once. A Left from
 * the load use case and an exception thrown during the load both end in the error state.
 */
package it.subito.calredor.impl

import ads2.Ad
import ads2.Category2
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.favorites.FavoritesService
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import it.subito.addetail.api.router.TrackingData
import it.subito.favorites.ui.FavoriteState
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter
import it.subito.calredor.impl.usecase.FavoriteDeletedAdsLimitUseCase
import it.subito.calredor.impl.usecase.FavoriteDeletedAdsLimitUseCase.AdsLimitResult
import it.subito.calredor.impl.usecase.FavoriteDeletedRelatedAdsUseCase
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recommendation.tracking.RecommendationKind
import recommendation.tracking.WidgetAdClick

internal class FavoriteDeletedModelImpl(
    title: String,
    category: Category2,
    private val relatedAdsListIds: List<String>,
    private val trackingData: FavoriteDeletedRelatedAdsRouter.TrackingData,
    private val uri: Uri?,
    private val fetchAdsUseCase: FavoriteDeletedRelatedAdsUseCase,
    private val favoritesInteractor: FavoritesService,
    private val favoriteStateChangeUseCase: FavoriteDeletedAdsLimitUseCase,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider
) : ViewModel(), FavoriteDeletedView {

    /**
     * Initial state: loading, no error and an empty related-ads map until loadRelatedAds fills it.
     */
    private val store = MviModelImpl<FavoriteDeletedViewState, DeletedPageAction, FavoriteDeletedViewIntent>(
        FavoriteDeletedViewState(title, category, emptyMap(), isLoading = true, isError = false),
        false
    )

    // Ad whose favorite toggle is retried once the user has logged in
    private var pendingLoginAd: Ad? = null
    /**
     * The initial load and every retry share this handler, so an exception in either ends in the
     * error state.
     */
    private val exceptionHandler = ExceptionHandler()

    init {
        // The load starts as soon as the model is created, before any view has to observe it.
        viewModelScope.launch(exceptionHandler) { loadRelatedAds() }
    }

    /**
     * A Left from the use case switches to the error state, while a Right starts observing
     * favorites for the returned ads.
     */
    private suspend fun loadRelatedAds() {
        withContext(contextProvider.mainDispatcher) {
            fetchAdsUseCase.process(relatedAdsListIds).fold(
                { emitViewState(viewState.copy(isLoading = false, isError = true)) },
                { relatedAds -> observeFavorites(relatedAds) }
            )
        }
    }

    /**
     * The first flowOn runs FavoriteStateFlow and distinctUntilChanged on the io dispatcher, and
     * the second runs onEach, which writes the view state, on the main dispatcher.
     * distinctUntilChanged drops a state equal to the one just before it, and launchIn ties the
     * collection to viewModelScope.
     */
    private fun observeFavorites(relatedAds: List<Ad>) {
        FavoriteStateFlow(favoritesInteractor.localDataSource, this, relatedAds)
            .distinctUntilChanged()
            .flowOn(contextProvider.ioDispatcher)
            .onEach { state -> emitViewState(state) }
            .flowOn(contextProvider.mainDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Only a Left result reaches handleFavoriteStateChange, and it runs on the main dispatcher, so
     * side effects and pendingLoginAd are set there.
     */
    private suspend fun toggleFavorite(ad: Ad) {
        withContext(contextProvider.mainDispatcher) {
            // A Right result means there is nothing for the page to report.
            favoriteStateChangeUseCase.process(ad).onLeft { result -> handleFavoriteStateChange(result, ad) }
        }
    }

    /**
     * Each intent is read through consume(), and a null result means nothing is handled.
     */
    override val viewIntentObserver: Observer<OneShotValue<FavoriteDeletedViewIntent>> = Observer { viewIntent ->
        viewIntent.consume()?.let { intent ->
            when (intent) {
                FavoriteDeletedViewIntent.CloseClick -> {
                    tracker.track(CloseFavoriteDeletedEvent.INSTANCE)
                    emitSideEffect(DeletedPageAction.ClosePage)
                }

                is FavoriteDeletedViewIntent.AdClick -> {
                    // The position is the ad's index in the key order of the related-ads map. For
                    // example, the third key gives 2, and an ad missing from the map gives -1.
                    val position = viewState.relatedAds.keys.toList().indexOf(intent.ad)
                    tracker.track(
                        WidgetAdClick(
                            ad = intent.ad,
                            adPosition = position,
                            transactionId = trackingData.transactionId,
                            listName = trackingData.listName,
                            recommendationType = RecommendationKind.RelatedItems(trackingData.itemId),
                            source = RecommendationMetadata.Source.NotificationFavouriteDeleted
                        )
                    )

                    emitSideEffect(
                        DeletedPageAction.OpenAdDetail(
                            adToOpen = intent.ad,
                            trackingData = TrackingData(TrackingData.Source.FAVORITE_DELETED.value)
                        )
                    )
                }

                is FavoriteDeletedViewIntent.FavoriteAdClick -> {
                    val ad = intent.ad
                    // Each toggle gets its own FavoriteDeletedExceptionHandler bound to this model
                    // and the ad, instead of the shared load handler.
                    viewModelScope.launch(FavoriteDeletedExceptionHandler(CoroutineExceptionHandler.Key, this, ad)) {
                        toggleFavorite(ad)
                    }
                }

                FavoriteDeletedViewIntent.RetryClick -> {
                    viewModelScope.launch(exceptionHandler) {
                        loadRelatedAds()
                    }
                }

                is FavoriteDeletedViewIntent.LoginResult -> {
                    // A failed login leaves pendingLoginAd in place. A successful one retries the
                    // stored ad once and then clears it, so a second successful LoginResult does
                    // nothing.
                    if (intent.isSuccessful) {
                        pendingLoginAd?.let { pendingAd ->
                            viewModelScope.launch(
                                FavoriteDeletedExceptionHandler(CoroutineExceptionHandler.Key, this, pendingAd)
                            ) {
                                toggleFavorite(pendingAd)
                            }
                        }
                        pendingLoginAd = null
                    }
                }
            }
        }
    }

    /**
     * Returns a copy in which only the entry whose key equals ad takes favoriteState. If ad is not
     * a key, the map keeps the same entries and values.
     */
    fun updateFavoriteState(
        viewState: FavoriteDeletedViewState,
        ad: Ad,
        favoriteState: FavoriteState
    ): FavoriteDeletedViewState =
        viewState.copy(
            relatedAds = viewState.relatedAds.mapValues {
                if (it.key == ad) favoriteState else it.value
            }
        )

    /**
     * Chooses the page action for a refused toggle: over threshold shows the limit error,
     * unauthorized remembers the ad and opens login, and any other result shows the generic error.
     */
    private fun handleFavoriteStateChange(
        result: AdsLimitResult,
        ad: Ad
    ) = when (result) {
        is AdsLimitResult.OverThresholdResult -> emitSideEffect(DeletedPageAction.FavoritesOverThresholdError)
        is AdsLimitResult.UnauthorizedResult -> {
            // Kept so that a successful LoginResult can retry this ad's toggle.
            pendingLoginAd = ad
            emitSideEffect(DeletedPageAction.OpenLogin)
        }
        // GenericResult
        else -> emitSideEffect(DeletedPageAction.ShowGenericError)
    }

    override fun onCreate() = store.onCreate()

    override fun onStop() = store.onStop()

    override fun onDestroy() = store.onDestroy()

    override fun onPause() = store.onPause()

    override val viewStateSource: ObservableLiveData<FavoriteDeletedViewState>
        get() = store.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<DeletedPageAction>>
        get() = store.sideEffectLiveData
    /**
     * The copy-based updates in this class start from this current store state.
     */
    val viewState: FavoriteDeletedViewState get() = store.viewState

    fun emitViewState(state: FavoriteDeletedViewState) {
        store.setViewState(state)
    }

    fun emitSideEffect(sideEffect: DeletedPageAction) {
        store.emitSideEffect(sideEffect)
    }

    override fun trackDeepLinkOpened() {
        // A null uri is passed to the event as null.
        tracker.track(FavoriteDeletedPageViewEvent(uri?.toString()))
    }

    // Switches the page to the error state when loading the related ads fails
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Keeps the title, category and related ads already in the state and changes only the
         * loading and error flags.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            emitViewState(viewState.copy(isLoading = false, isError = true))
        }
    }
}
