/*
 * Drives the followed-sellers screen. View intents arrive through a one-shot observer; each is
 * tracked and then becomes a side effect or coroutine work. View state and side effects live in an
 * MviModelImpl store, and the lifecycle calls are forwarded to that store. Seller data comes from
 * FenlaToRepository, both as the list flow started by loadSellers and as lookups by seller id.
 * Session state is collected from construction onward.
 */
package it.subito.fenlato.impl.list

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.subito.fenlato.ui.CyleRenButton
import badge.BooleanFlowSource
import session.credentials.SessionState
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import resources.ResourcesProvider
import app.tracking.event.Tracker2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class FenlaToModelImpl(
    private val sessionStatusProvider: SessionState,
    internal val fenlaToStateModel: FenlaToRepository,
    private val isFenlaToPageShown: BooleanFlowSource,
    private val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
) : ViewModel(),
    FenlaToPresenter,
    ResourcesProvider by resourcesProvider {

    private val store = MviModelImpl<FenlaToViewState, FenlaToAction, FenlaToViewIntent>(
        FenlaToViewState.Idle,
        false
    )
    /**
     * Built once, at construction, from the generic error string. FenlaToExceptionHandler emits it
     * whenever a coroutine launched with that handler fails.
     */
    internal val errorSideEffect = FenlaToAction.ShowError(getString(R.string.generic_error_message))
    private val exceptionHandler = FenlaToExceptionHandler(this)
    private val intentObserver = Observer<OneShotValue<FenlaToViewIntent>> {
        val intent = it.consume()
        when(intent) {
            is FenlaToViewIntent.FenlaToOnScreen -> {
                tracker.track(FenlaToPageView(intent.deepLinkUrl))
                emitSideEffect(FenlaToAction.Retry)
            }

            is FenlaToViewIntent.LoginIntent -> {
                tracker.track(LoginFollowedUsersEvent.INSTANCE)
                emitSideEffect(FenlaToAction.Refresh)
            }

            is FenlaToViewIntent.OnFavoriteButtonClick -> {
                val sellerId = intent.sellerId
                // The state is read before the click is handled, so tracking records the state the
                // user saw. A seller missing from the repository is tracked as OFF, that is, as a
                // follow click.
                val state = //get the state to use it later for the tracking
                    fenlaToStateModel.get(sellerId)?.favoriteState
                        ?: CyleRenButton.ButtonState.OFF
                tracker.track(FenlaToButtonClick(state))
                // Launched in viewModelScope with exceptionHandler, so a failure emits
                // errorSideEffect instead of crashing.
                viewModelScope.launch(exceptionHandler) {
                    handleButtonClick(sellerId)
                }
            }

            is FenlaToViewIntent.OnSellerClick -> {
                val id = intent.sellerId
                tracker.track(ClickOnUserEvent.INSTANCE)
                // A seller id not found in the repository opens the profile with an empty name.
                val name = fenlaToStateModel.get(id)?.cyleRen?.name ?: ""
                emitSideEffect(FenlaToAction.OpenUserProfile(id, name))
            }

            // Nothing happens when consume() yields no intent.
            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<FenlaToViewIntent>> get() = intentObserver
    private var loadJob: Job? = null

    /**
     * This block must stay below exceptionHandler, because properties and init blocks run in
     * declaration order. Moved above it, the block would read the handler before it is set.
     */
    init {
        viewModelScope.launch(exceptionHandler) {
            observeSessionStatus()
        }
    }

    override val viewStateSource: ObservableLiveData<FenlaToViewState> get() = store.viewStateSource
    override val sideEffectLiveData get() = store.sideEffectLiveData
    internal fun emitSideEffect(sideEffect: FenlaToAction) = store.emitSideEffect(sideEffect)

    fun loadSellers() {
        updateViewState(FenlaToViewState.Loading)
        // The job is kept so cancelLoad can stop the collection. Each list the repository emits
        // goes to observeFenlaTo.
        loadJob = fenlaToStateModel.observeSellers()
            .onEach { observeFenlaTo(it) }
            .launchIn(viewModelScope)
    }

    override fun onCreate() = store.onCreate()
    fun onPageShown() = isFenlaToPageShown()

    private suspend fun observeSessionStatus() =
        sessionStatusProvider.observeState()
            .collect(FenlaToCollector<Any>(this))

    fun cancelLoad() {
        loadJob?.cancel()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onPause() {
        store.onPause()
    }

    override fun onStop() {
        store.onStop()
    }

    fun updateViewState(viewState: FenlaToViewState) {
        store.setViewState(viewState)
    }
}
