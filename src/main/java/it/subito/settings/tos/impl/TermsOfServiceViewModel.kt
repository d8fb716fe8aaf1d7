/*
 * Exposes a terms-of-service consent screen's state as two Rx streams: one for loading the three
 * editable consents, one for saving them. A load request or the initial trigger goes through
 * fetchTermsOfService, which stores a successful result in state. dispatchAction then edits that
 * stored TosFetched, and saveTos sends the edited flags to the save wrapper. Save and selection
 * both depend on a completed fetch, so observeTosState must be subscribed and succeed first.
 */
package it.subito.settings.tos.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import it.subito.settings.tos.impl.TosFetchState.TosFetchFailed
import it.subito.settings.tos.impl.TosFetchState.TosFetchLoading
import it.subito.settings.tos.impl.TosFetchState.TosFetched
import it.subito.settings.tos.impl.TosFetchState.TosFetchInitial
import it.subito.settings.tos.impl.TosOneShotEvent.TosOneShotAgain
import it.subito.settings.tos.impl.TosOneShotEvent.TosOneShotOnce
import it.subito.settings.tos.impl.TosValueState.BehaviourTos
import it.subito.settings.tos.impl.TosValueState.CommercialTos
import it.subito.settings.tos.impl.TosValueState.SoftCommunicationTos
import java.util.concurrent.TimeUnit
import app.outcome.TermsOfService
import app.consent3.findConsentByType
import app.outcome.TermOfService
import app.outcome.TosType

class TermsOfServiceViewModel(
    private val getTermsOfServiceUseCase: GetTermsOfServiceWrapper,
    private val saveTermsOfServiceUseCase: SaveTermsOfServiceWrapper,
) : TermsOfServiceContract.ViewModel() {

    /**
     * Triggers for fetches; each reload pushes one item.
     */
    private val loadSubject = PublishSubject.create<TosIdleState>()
    private val retrySubject = PublishSubject.create<TosEmptyState>()

    private var state: TosFetchState = TosFetchInitial.instance

    /**
     * The initial idle item starts a fetch on first subscription. replay(1) sits before flatMap,
     * so each later subscriber replays the last trigger and runs fetchTermsOfService itself,
     * getting the stored TosFetched without a new network call once a fetch has succeeded.
     */
    private val effectsStream: Observable<TosFetchState> by lazy {
        loadSubject
            .startWith(TosIdleState.instance)
            .replay(1)
            .autoConnect()
            .flatMap { fetchTermsOfService(it) }
    }

    /**
     * replay(1) sits after flatMap, so a subscriber arriving after a save still receives that
     * save's last event.
     */
    private val stateStream: Observable<TosOneShotEvent> by lazy {
        retrySubject
            .flatMap { saveTermsOfService(it) }
            .replay(1)
            .autoConnect()
    }

    override fun observeTosState(): Observable<TosFetchState> = effectsStream

    override fun observeSaveState(): Observable<TosOneShotEvent> = stateStream

    override fun reload() {
        loadSubject.onNext(TosIdleState.instance)
    }

    override fun saveTos() {
        retrySubject.onNext(TosEmptyState.instance)
    }

    /**
     * Throws unless a fetch has succeeded. Otherwise it replaces exactly one of the three flags
     * and keeps the other two. For example, CommercialTos(true) turns TosFetched(false, x, y) into
     * TosFetched(true, x, y).
     */
    override fun dispatchAction(tosSelectEvent: TosValueState) {
        val currentState =
            state as? TosFetched ?: throw IllegalStateException("The user can't notify a tos selection when the tos are not fetched")
        state = when (tosSelectEvent) {
            is CommercialTos -> TosFetched(tosSelectEvent.value, currentState.behaviourTos, currentState.softCommunicationTos)
            is BehaviourTos -> TosFetched(currentState.commercialTos, tosSelectEvent.value, currentState.softCommunicationTos)
            is SoftCommunicationTos -> TosFetched(currentState.commercialTos, currentState.behaviourTos, tosSelectEvent.value)
            else -> currentState
        }
    }

    /**
     * Without a fetched state, it emits TosOneShotOnce(0) at once and calls nothing.
     * TosType.SUBITO is always sent as true, whatever the user chose.
     */
    private fun saveTermsOfService(state: TosEmptyState): Observable<TosOneShotEvent> {
        return (this.state as? TosFetched)?.let {
            saveTermsOfServiceUseCase.execute(
                TermsOfService(
                    listOf(
                        TermOfService(TosType.SUBITO, true),
                        TermOfService(TosType.BEHAVIOUR, it.behaviourTos),
                        TermOfService(TosType.COMMERCIAL, it.commercialTos),
                        TermOfService(TosType.SOFT_COMMUNICATION, it.softCommunicationTos),
                    )
                )
            )
                .toObservable()
                .map { TosOneShotAgain(0) as TosOneShotEvent }
                .onErrorReturnItem(TosOneShotOnce(0))
                .startWith(TosOneShotAgain(0))
                .debounce(300, TimeUnit.MILLISECONDS)
        } ?: Observable.just(TosOneShotOnce(0))
    }

    // Reuses the already fetched terms instead of loading them again
    private fun fetchTermsOfService(state: TosIdleState): Observable<TosFetchState> =
        when (val currentState = this.state) {
            is TosFetched -> Observable.just(currentState)
            else -> getTermsOfServiceUseCase.execute()
                .toObservable()
                .map { tos ->
                    TosFetched(
                        tos.findConsentByType(TosType.COMMERCIAL)?.value ?: false,
                        tos.findConsentByType(TosType.BEHAVIOUR)?.value ?: false,
                        tos.findConsentByType(TosType.SOFT_COMMUNICATION)?.value ?: false,
                    ) as TosFetchState
                }
                .doOnNext { this.state = it }
                .onErrorReturnItem(TosFetchFailed.instance)
                .startWith(TosFetchLoading.instance)
        }

    class ViewModelFactory(
        private val getTermsOfServiceUseCase: GetTermsOfServiceWrapper,
        private val saveTermsOfServiceUseCase: SaveTermsOfServiceWrapper,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast holds only
         * when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TermsOfServiceViewModel(
                getTermsOfServiceUseCase,
                saveTermsOfServiceUseCase,
            ) as T
        }
    }

    companion object {
        /** Keeps [state] as the view model's fetched terms (the fetch's doOnNext step, as the merged lambdas call it). */
        @JvmStatic
        fun onFetchState(viewModel: TermsOfServiceViewModel, state: TosFetchState) {
            // Overwrites whatever the view model currently holds. A non-TosFetched value makes
            // later fetches hit the network again and makes dispatchAction throw.
            viewModel.state = state
        }
    }
}
