/*
 * ViewModel for the last-seen-ads widget. It follows the session state: while a user is logged in,
 * it observes that user's seen ads from LastSeenAdsDao and passes each list to
 * startObservingAdsContinuation. On logout it stops that observation and clears the ads and
 * subtitle. View intents arrive through viewIntentObserver, and an ad click emits an OpenAdDetail
 * side effect that starts a tracked ad-detail intent, then records the click. The MviModelImpl
 * store holds the view state and the side effects and receives the lifecycle calls, while startJob
 * is the only handle to the running ads observation.
 */
package it.subito.lastseenads.impl.widget

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Ad
import app.event.OneShotValue
import feature.toggles.HoustonTracker
import it.subito.addetail.api.router.TrackingData
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lastseen.LastSeenAdsDao
import app.lastseen.LastSeenEvents
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.intent.IntentFactory
import session.credentials.SessionState

private const val HOUSTON_TRACK_CLICK_TAG = "click_recommenders_hp_polaris"

internal class LastSeenAdsModelImpl(
    private val seenAdRepository: LastSeenAdsDao,
    private val adDetailRouter: IntentFactory,
    internal val tracker: LastSeenEvents,
    private val contextProvider: DispatcherProvider,
    sessionStatusProvider: SessionState,
    private val houstonTracker: HoustonTracker
) : ViewModel(), MviViewModel<LastSeenViewState, LastSeenViewAction, LastSeenViewIntent> {

    private val stateStore =
        MviModelImpl<LastSeenViewState, LastSeenViewAction, LastSeenViewIntent>(LastSeenViewState(), false)

    /**
     * Holds the current ads observation so that a later login or logout can cancel it. It is null
     * until the first logged-in state arrives.
     */
    private var startJob: Job? = null

    init {
        // The session collection runs in viewModelScope, so it stops when the ViewModel is
        // cleared.
        sessionStatusProvider.observeState()
            .onEach { sessionStatus ->
                // Observe the ads of the logged user, clear them otherwise
                val userId = (sessionStatus as? session.SessionState.LoggedIn)?.userId
                if (userId != null) {
                    startObservingLastSeenAds(userId)
                } else {
                    stopObservingLastSeenAds()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun startObservingLastSeenAds(userId: String) {
        // Cancelling first means a change of user leaves only one collection running.
        startJob?.cancel()
        // The first flowOn runs the repository flow on the IO dispatcher, and the second moves the
        // onEach handling onto the main dispatcher.
        startJob =
            seenAdRepository.observe(userId)
                .flowOn(contextProvider.ioDispatcher)
                .onEach { seenAds -> startObservingAdsContinuation(seenAds) }
                .flowOn(contextProvider.mainDispatcher)
                .launchIn(viewModelScope)
    }

    private suspend fun stopObservingLastSeenAds() {
        // cancelAndJoin waits until the collection has finished, so no late list can overwrite the
        // cleared state set below.
        startJob?.cancelAndJoin()

        updateState(
            currentState().copy(
                ads = emptyList(),
                subtitle = null
            )
        )
    }

    override val viewStateSource: ObservableLiveData<LastSeenViewState>
        get() = stateStore.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<LastSeenViewAction>>
        get() = stateStore.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<LastSeenViewIntent>> = Observer { viewIntent ->
        handleViewIntent(viewIntent)
    }

    private fun handleViewIntent(viewIntent: OneShotValue<LastSeenViewIntent>) {
        when (val event = viewIntent.consume()) {
            is LastSeenViewIntent.AdClick -> {
                stateStore.emitSideEffect(
                    LastSeenViewAction.OpenAdDetail { context ->
                        openAdDetail(event.ad, context)
                    }
                )
                // The position comes from the current state's list. indexOf gives -1 when the
                // clicked ad is not in that list.
                tracker.insertAd(currentState().ads.indexOf(event.ad), event.ad)
                houstonTracker.trackClick(HOUSTON_TRACK_CLICK_TAG)
            }
            null -> Unit
        }
    }

    private fun openAdDetail(ad: Ad, context: Context) {
        val intent = adDetailRouter.createTrackedIntent(ad, TrackingData(TrackingData.Source.LAST_SEEN_ADS.value))

        context.startActivity(intent)
    }

    override fun onStart() {
        stateStore.onStart()
    }

    fun trackVisibleAds() {
        tracker.setAds(currentState().ads)
    }

    override fun onStop() {
        stateStore.onStop()
    }

    /**
     * Calls the repository's clear and cancels the ads observation before the ViewModel's scope is
     * torn down.
     */
    override fun onCleared() {
        seenAdRepository.clear()
        startJob?.cancel()
        super.onCleared()
    }

    override fun onPause() {
        stateStore.onPause()
    }

    override fun onDestroy() {
        stateStore.onDestroy()
    }

    fun updateState(state: LastSeenViewState) {
        stateStore.setViewState(state)
    }

    fun currentState(): LastSeenViewState = stateStore.viewState
}
