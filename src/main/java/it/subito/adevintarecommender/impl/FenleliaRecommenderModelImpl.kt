/*
 * Keeps the recommender's state and reacts to login changes. The init block subscribes to the
 * session state: a LoggedIn event launches a coroutine that fetches recommended list ids, loads
 * the matching ads on the IO dispatcher, stores them and reports them to the tracker. A
 * NotLoggedIn event cancels that coroutine and clears the ads. The view sends intents through
 * viewIntentObserver. An ad click is reported and becomes an OpenAdDetail side effect, which the
 * view runs with its own Context. Lifecycle calls and the state and side-effect streams are passed
 * straight to the store.
 */
package it.subito.adevintarecommender.impl

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.intent.IntentFactory
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import it.subito.addetail.api.router.TrackingData
import it.subito.thread.api.DispatcherProvider
import app.items.SyncScheduler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import io.reactivex.rxkotlin.addTo
import session.SessionState
import feature.toggles.HoustonTracker
import app.tracking.TrackingListener

class FenleliaRecommenderModelImpl(
    private val adDetailRouter: IntentFactory,
    private val contextProvider: DispatcherProvider,
    private val retrieveFenveDexUseCase: FenleliaRecommenderService,
    private val searchDataSource: SyncScheduler,
    private val tracker: TrackingListener,
    sessionStatusProvider: session.credentials.SessionState,
    backgroundScheduler: Scheduler,
    uiScheduler: Scheduler,
    private val houstonTracker: HoustonTracker,
) : ViewModel(), MviViewModel<FenleliaRecommenderViewState, RecommenderAction, FenleliaRecommenderViewIntent> {

    /**
     * Every state read, state write and side effect goes through this store, and it starts from a
     * default FenleliaRecommenderViewState.
     */
    private val store = MviModelImpl<
        FenleliaRecommenderViewState,
        RecommenderAction,
        FenleliaRecommenderViewIntent>(FenleliaRecommenderViewState(), false)
    /**
     * This handler catches any throwable from the fetch coroutine, including the Left value thrown
     * in fetchRecommendations. It only logs, so a failed fetch leaves the previous state and ids
     * in place.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logs.error(throwable)
    }
    private val disposables = CompositeDisposable()
    /**
     * This holds the job from the latest login, so that a logout can cancel a fetch that is still
     * running.
     */
    private var fetchJob: Job? = null

    /**
     * The transaction id and list name of the last recommendations, filled in by
     * fetchRecommendations and sent with every tracking report. Empty until the first fetch.
     */
    private var transactionId = ""
    private var listName = ""

    init {
        // observeOn(uiScheduler) runs onLoginStatusChanged, and with it the launch and the
        // fetchJob writes, on the UI scheduler. The subscription is released in onCleared.
        sessionStatusProvider.stateSubject
            .observeOn(uiScheduler)
            .subscribeOn(backgroundScheduler)
            .subscribe(::onLoginStatusChanged)
            .addTo(disposables)
    }

    val state: FenleliaRecommenderViewState
        get() = store.viewState

    /**
     * Each OneShotValue is consumed in handleIntent, so a wrapper delivered a second time yields
     * null and does nothing.
     */
    override val viewIntentObserver = Observer<OneShotValue<FenleliaRecommenderViewIntent>> {
        handleIntent(it)
    }

    override fun onStart() = store.onStart()

    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override fun onDestroy() = store.onDestroy()

    override val viewStateSource get() = store.viewStateSource

    override val sideEffectLiveData get() = store.sideEffectLiveData

    /**
     * Disposing stops session events after clearing. Coroutines in viewModelScope are cancelled by
     * the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * This is public so the host can report impressions. It does nothing while the ads list is
     * empty, and otherwise uses the ids from the last successful fetch.
     */
    fun trackAdsShown() {
        if (state.ads.isNotEmpty()) {
            tracker.reportStart(transactionId, listName, state.ads)
        }
    }

    /**
     * This runs at the end of every successful fetch and is skipped when the fetch returns no ads.
     */
    private fun trackRecommendations() {
        if (state.ads.isNotEmpty()) {
            tracker.reportEnd(transactionId, listName, state.ads)
        }
    }

    // region [Intents dispatched from FenleliaRecommenderViewImpl]
    private fun handleIntent(event: OneShotValue<FenleliaRecommenderViewIntent>) {
        when (val intent = event.consume()) {
            is FenleliaRecommenderViewIntent.AdClick -> {
                val ad = intent.ad
                val currentAds = state.ads
                // The position comes from the current list. Clicking the third ad gives 2. An ad
                // no longer in state.ads, for example after the state was replaced, gives -1.
                tracker.reportFailure(ad, currentAds.indexOf(ad), transactionId, listName)
                houstonTracker.trackClick(FEATURE_RECOMMENDERS_HP)
                // Navigation is sent as a lambda, so the model never holds a Context. The view
                // calls it with its own.
                emitSideEffect(
                    RecommenderAction.OpenAdDetail { context -> openAdDetail(intent, context) }
                )
            }
            null -> {}
        }
    }

    private fun emitSideEffect(sideEffect: RecommenderAction) {
        store.emitSideEffect(sideEffect)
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
        // A failed fetch is thrown to exceptionHandler, which logs it.
        val fenveDex = when (val result = retrieveFenveDexUseCase.process(userId)) {
            is Either.Left -> throw result.value
            is Either.Right -> result.value
        }
        // The recommender gives list ids only; the ads are loaded by id off the main thread.
        val ads = withContext(contextProvider.ioDispatcher) {
            searchDataSource.processBatch(fenveDex.items)
        }
        // transactionId and listName are set before the new state is stored, on the main thread.
        // trackRecommendations runs last because it reads state.ads and must see the fresh list.
        transactionId = fenveDex.transactionId
        listName = fenveDex.listName
        setViewState(FenleliaRecommenderViewState(ads))
        trackRecommendations()
    }

    private fun onLoginStatusChanged(status: SessionState) {
        when (status) {
            is SessionState.LoggedIn -> {
                // The job is launched in viewModelScope with exceptionHandler, so it ends when the
                // ViewModel is cleared and its errors are logged, not thrown.
                fetchJob = viewModelScope.launch(exceptionHandler) {
                    fetchRecommendations(status.userId)
                }
            }

            is SessionState.NotLoggedIn -> {
                fetchJob?.cancel()
                fetchJob = null
                // An empty list makes the view hide itself in render.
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
        /**
         * This key is sent to houstonTracker on every ad click.
         */
        private const val FEATURE_RECOMMENDERS_HP = "click_recommenders_hp_polaris"
    }
    // endregion
}
