package it.subito.adevintarecommender.impl

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.intent.IntentFactory
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import it.subito.addetail.api.router.TrackingData
import it.subito.session.api.models.SessionStatus
import it.subito.thread.api.DispatcherProvider
import app.items.SyncScheduler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logs
import mvi.MviModel
import app.mvi.MviViewModel
import rx.addTo
import session.SessionState
import feature.toggles.HoustonTracker
import app.tracking.TrackingListener

/**
 * Holds the recommended ads for the current session: fetches them when the user logs in and clears
 * them when the user logs out.
 */
class FenleliaRecommenderModelImpl(
    private val adDetailRouter: IntentFactory,
    private val contextProvider: DispatcherProvider,
    private val retrieveFenveDexUseCase: FenleliaRecommenderService,
    private val searchDataSource: SyncScheduler,
    private val tracker: TrackingListener,
    sessionStatusProvider: SessionState,
    backgroundScheduler: Scheduler,
    uiScheduler: Scheduler,
    private val houstonTracker: HoustonTracker,
) : ViewModel(), MviViewModel {

    private val store = MviModel<
        FenleliaRecommenderViewState,
        RecommenderAction,
        FenleliaRecommenderViewIntent>(FenleliaRecommenderViewState(), false)
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logs.error(throwable)
    }
    private val disposables = CompositeDisposable()

    /**
     * The last search's query and category, filled in by fetchRecommendations and sent with every
     * tracking report. Empty until the first fetch.
     */
    private var query = ""
    private var category = ""

    init {
        // Delivered on uiScheduler. The subscription lives until onCleared disposes it.
        sessionStatusProvider.stateSubject
            .observeOn(uiScheduler)
            .subscribeOn(backgroundScheduler)
            .subscribe(::onLoginStatusChanged)
            .addTo(disposables)
    }

    val state: FenleliaRecommenderViewState
        get() = store.viewState

    override val viewIntentObserver = Observer<OneShotValue<FenleliaRecommenderViewIntent>> {
        handleIntent(it)
    }

    override fun onStart() = store.onStart()

    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override fun onDestroy() = store.onDestroy()

    override val viewStateSource get() = store.getStateLiveData()

    override fun getLiveData() = store.getLiveData()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun trackAdsShown() {
        // Nothing is reported when no ads are shown.
        if (state.ads.isNotEmpty()) {
            tracker.reportStart(
                query = query,
                category = category,
                sentAds = state.ads,
            )
        }
    }

    private fun trackRecommendations() {
        if (state.ads.isNotEmpty()) {
            tracker.reportEnd(
                query = query,
                category = category,
                sentAds = state.ads,
            )
        }
    }

    // region [Intents dispatched from FenleliaRecommenderViewImpl]
    private fun handleIntent(event: OneShotValue<FenleliaRecommenderViewIntent>) {
        // consume() can yield null, and then there is nothing to handle.
        when (val intent = event.consume()) {
            is FenleliaRecommenderViewIntent.AdClick -> {
                val ad = intent.ad
                val currentAds = state.ads
                // indexOf gives -1 when the clicked ad is no longer in the current state.
                tracker.reportFailure(
                    fromAd = ad,
                    failedAdPosition = currentAds.indexOf(ad),
                    query = query,
                    category = category,
                )
                houstonTracker.trackClick(FEATURE_RECOMMENDERS_HP)
                // The model has no Context, so navigation is wrapped as a side effect that the
                // view runs with its own context.
                emitSideEffect(
                    RecommenderAction.OpenAdDetail { context -> openAdDetail(intent, context) }
                )
            }
            null -> {}
        }
    }

    private fun emitSideEffect(sideEffect: RecommenderAction) {
        store.sendSideEffect(sideEffect)
    }

    private fun openAdDetail(intent: FenleliaRecommenderViewIntent.AdClick, context: Context) {
        context.startActivity(
            adDetailRouter.createTrackedIntent(
                intent.ad,
                TrackingData(TrackingData.Source.FENLELIA_RECOMMENDER.value)
            )
        )
    }
    // endregion

    // region [Session and recommendations]
    private suspend fun fetchRecommendations(userId: String) {
        // query and category are set before the new state is stored. trackRecommendations runs
        // last because it reads state.ads and must see the freshly fetched list.
        withContext(contextProvider.ioDispatcher) {
            val lastSearch = searchDataSource.getLastSearch()
            query = lastSearch.query
            category = lastSearch.category
            setViewState(
                FenleliaRecommenderViewState(retrieveFenveDexUseCase(userId, lastSearch))
            )
            trackRecommendations()
        }
    }

    private fun onLoginStatusChanged(status: SessionStatus) {
        when (status) {
            is SessionStatus.LoggedIn -> {
                // Fetch failures are logged by exceptionHandler instead of crashing. The job is
                // cancelled with viewModelScope.
                viewModelScope.launch(exceptionHandler) {
                    fetchRecommendations(status.userId)
                }
            }

            is SessionStatus.NotLoggedIn -> {
                // An empty list makes the view hide itself.
                setViewState(FenleliaRecommenderViewState(emptyList()))
            }
        }
    }
    // endregion

    // region [Various]
    fun setViewState(viewState: FenleliaRecommenderViewState) {
        store.setViewState(viewState)
    }

    companion object {
        private const val FEATURE_RECOMMENDERS_HP = "click_recommenders_hp_polaris"
    }
    // endregion
}
