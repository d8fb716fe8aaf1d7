/*
 * Drives the deletion screen through one shared state stream and a separate stream of dialog
 * actions. The state stream merges dispatched events with an initial load of the user's deletion
 * status. It is built lazily on the first observeState call, which is also when the session is
 * read and that load starts. The mutable state field mirrors the last emitted state, and
 * reduceEvent decides transitions from it. Any error ends the stream with a single Error state.
 */
package it.subito.settings.deletion.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.credentials.SessionState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import app.logging.Logs
import session.isLoggedIn
import it.subito.settings.deletion.impl.DeletionContract.ViewModel.CloseTarget

class DeletionViewModel(
    private val deletionDataSource: DeletionDataSource,
    private val sessionStatusProvider: SessionState,
    private val entryPoint: CloseTarget,
    private val token: String?,
) : DeletionContract.ViewModel() {

    /**
     * The initial state is Loading, and the entry point only picks its mode: APP gives NAV and
     * DEEP_LINK gives MODAL. errorState and loadDeletionState later reuse this mode.
     */
    private var state: DeletionState = when (entryPoint) {
        CloseTarget.APP -> {
            DeletionState.Loading(DeletionState.PresentationMode.NAV)
        }

        CloseTarget.DEEP_LINK -> {
            DeletionState.Loading(DeletionState.PresentationMode.MODAL)
        }
    }

    private val eventSubject =
        PublishSubject.create<DeletionEvent>()

    private val stateSubject =
        PublishSubject.create<DeletionDialogAction>()

    private val stateObservable: Lazy<Observable<DeletionState>> =
        lazy {
            val events = eventSubject
                .flatMap { reduceEvent(it) }

            val sessionState = sessionStatusProvider.getSessionStatus()
            val observeDeletionState = if (sessionState.isLoggedIn) {
                // Relies on isLoggedIn implying SessionState.LoggedIn. Otherwise the cast
                // throws.
                val userId = (sessionState as session.SessionState.LoggedIn).userId
                // The load runs once, when autoConnect first subscribes upstream, and emits the
                // mapped status as one state.
                rxSingle { loadDeletionState(userId) }.toObservable()
            } else {
                // Without a session the user is asked to log in first
                stateSubject.onNext(DeletionDialogAction.OpenLogin)
                Observable.just(state)
            }

            events
                .mergeWith(observeDeletionState)
                .doOnNext {
                    // Keeps state equal to the latest emitted value, so reduceEvent and errorState
                    // read the current screen state.
                    state = it
                }
                .startWith(state)
                .doOnError { Logs.forest.d(it) }
                .onErrorReturn { errorState(it) }
                .replay(1)
                .autoConnect()
                .distinctUntilChanged()
        }

    private val stateOutput: PublishSubject<DeletionDialogAction> =
        stateSubject

    override fun observeState(): Observable<DeletionState> =
        stateObservable.value

    override val requestSubject: PublishSubject<DeletionDialogAction>
        get() = stateOutput

    override fun dispatch(event: DeletionEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Called from flatMap when each event arrives, so it reads state as it is at that moment.
     */
    private fun reduceEvent(event: DeletionEvent): Observable<DeletionState> =
        when (event) {
            DeletionEvent.Confirmed -> {
                // Only Confirm may advance: Confirmed from Confirm gives Processing(MODAL). From
                // any other state it logs and re-emits the current state, which
                // distinctUntilChanged then drops.
                when (state) {
                    is DeletionState.Confirm -> {
                        Observable.just(
                            DeletionState.Processing(DeletionState.PresentationMode.MODAL)
                        )
                    }

                    else -> {
                        Logs.forest.d(
                            IllegalStateException(
                                "Trying to reduce a 'Confirmed' Event when the state is not 'Confirm'"
                            )
                        )
                        Observable.just(state)
                    }
                }
            }

            DeletionEvent.Requested -> {
                when (state) {
                    DeletionState.Request -> {
                        Observable.just(DeletionState.CheckEmail)
                    }

                    else -> {
                        Logs.forest.d(
                            IllegalStateException(
                                "Trying to reduce a 'CheckEmail' Event when the state is not 'Request'"
                            )
                        )
                        Observable.just(state)
                    }
                }
            }

            DeletionEvent.LoginSuccess -> {
                // The session is read again because login has just completed. If there is still no
                // session, the resulting error ends the stream as Error.
                val sessionState = sessionStatusProvider.getSessionStatus()
                if (sessionState.isLoggedIn) {
                    val userId = (sessionState as session.SessionState.LoggedIn).userId
                    rxSingle { loadDeletionState(userId) }.toObservable()
                } else {
                    Observable.error(IllegalStateException())
                }
            }

            DeletionEvent.LoginCanceled -> {
                // Closes the screen and re-emits the unchanged state, which subscribers see as no
                // change.
                stateSubject.onNext(DeletionDialogAction.Close)
                Observable.just(state)
            }
            DeletionEvent.GenericError -> {
                Observable.error(IllegalStateException())
            }

        }

    /**
     * The error itself is ignored, and only the current presentation mode is kept.
     */
    private fun errorState(error: Throwable): DeletionState.Error =
        DeletionState.Error(state.presentationMode)

    private suspend fun loadDeletionState(
        userId: String,
    ): DeletionState {
        val deleteData = deletionDataSource.getDeletionRequest(userId)

        // A failed request becomes an Error state rather than an exception, so the stream stays
        // open for later events.
        return if (deleteData.isSuccess) {
            resultToState(deleteData.getOrThrow())
        } else {
            DeletionState.Error(state.presentationMode)
        }
    }

    /**
     * The result depends on the status and the entry point. For example, Pending with DEEP_LINK
     * and token "abc" gives Confirm("abc"), while a null token gives Error(MODAL). Pending with
     * APP gives CheckEmail.
     */
    private fun resultToState(status: DeletionStatus) =
        when (status) {
            DeletionStatus.InProgress -> {
                when (entryPoint) {
                    CloseTarget.APP -> {
                        DeletionState.Processing(DeletionState.PresentationMode.NAV)
                    }

                    CloseTarget.DEEP_LINK -> {
                        DeletionState.Processing(DeletionState.PresentationMode.MODAL)
                    }
                }
            }

            DeletionStatus.Pending -> {
                when (entryPoint) {
                    CloseTarget.APP -> {
                        DeletionState.CheckEmail
                    }

                    CloseTarget.DEEP_LINK -> {
                        if (token != null) {
                            DeletionState.Confirm(token)
                        } else {
                            DeletionState.Error(DeletionState.PresentationMode.MODAL)
                        }
                    }
                }
            }

            // With no request or an expired one, the in-app entry offers a new Request. A deep
            // link cannot start one, so it shows ExpiredError.
            DeletionStatus.NoRequest,
            DeletionStatus.Expired,
                -> {
                when (entryPoint) {
                    CloseTarget.APP -> {
                        DeletionState.Request
                    }

                    CloseTarget.DEEP_LINK -> {
                        DeletionState.ExpiredError
                    }
                }
            }
        }

    class Factory(
        private val deletionDataSource: DeletionDataSource,
        private val sessionStatusProvider: SessionState,
        private val entryPoint: CloseTarget,
        private val token: String?,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and the result is cast to T, so this factory is only used to build
         * DeletionViewModel. Each call builds a new instance.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            DeletionViewModel(
                deletionDataSource,
                sessionStatusProvider,
                entryPoint,
                token,
            ) as T
    }
}
