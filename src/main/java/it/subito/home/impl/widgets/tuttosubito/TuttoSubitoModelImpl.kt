/*
 * Backs the TuttoSubito widget by handing state, side effects and lifecycle calls to an MVI store.
 * On creation it launches an initializer in the view model scope and passes it this model. Each of
 * the three click intents is tracked with the same banner event, then turned into an open-URL side
 * effect carrying that intent's landing URL. Intents already consumed are ignored.
 */
package it.subito.home.impl.widgets.tuttosubito

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.night.impl.NightModeProviderImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import toggles.home.TransactionPromoWidgetToggle
import app.tracking.event.Tracker2

internal class TuttoSubitoModelImpl(
    private val tracker: Tracker2,
    internal val contextProvider: DispatcherProvider,
    internal val transactionPromoConfig: TransactionPromoWidgetToggle,
    internal val nightModeProvider: NightModeProviderImpl
) : ViewModel(), MviViewModel<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent> {

    /**
     * Starts from the default widget config until something replaces the state through
     * setViewState. This property is declared above the init block, so it is already set when the
     * initializer is launched, because property initializers and init blocks run in declaration
     * order.
     */
    private val store: MviModelImpl<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent> = MviModelImpl(
        initialState = TuttoSubitoViewState(TuttoSubitoWidget.default),
        false,
    )

    init {
        // The job is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { ModelInitializer(this@TuttoSubitoModelImpl).initialize() }
    }

    private val observer = Observer<OneShotValue<TuttoSubitoViewIntent>> {
        // Consuming makes each intent handled at most once; a value that was already consumed
        // yields null.
        val event = it.consume()
        when (event) {
            is TuttoSubitoViewIntent.OnDiscoverClicked -> {
                // All three branches track the same event, so analytics cannot tell which button
                // was pressed; only the URL differs.
                tracker.track(TransactionalBannerTracker.INSTANCE)
                store.emitSideEffect(TuttoSubitoEvent.OpenUrlEvent(event.landingUrl))
            }

            is TuttoSubitoViewIntent.OnPayDiscoverClicked -> {
                tracker.track(TransactionalBannerTracker.INSTANCE)
                store.emitSideEffect(TuttoSubitoEvent.OpenUrlEvent(event.landingUrl))
            }

            is TuttoSubitoViewIntent.OnSellDiscoverClicked -> {
                tracker.track(TransactionalBannerTracker.INSTANCE)
                store.emitSideEffect(TuttoSubitoEvent.OpenUrlEvent(event.landingUrl))
            }

            // Reached when the one-shot value was already consumed, for example when it is
            // redelivered to a new observer.
            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<TuttoSubitoViewIntent>> = observer

    override val viewStateSource: ObservableLiveData<TuttoSubitoViewState>
        get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<TuttoSubitoEvent>>
        get() = store.sideEffectLiveData

    val viewState: TuttoSubitoViewState
        get() = store.viewState

    /**
     * Exposed so code outside the class, such as the initializer, can push a new state into the
     * store.
     */
    fun setViewState(viewState: TuttoSubitoViewState) = store.setViewState(viewState)

    override fun onStart() = store.onStart()

    override fun onResume() = store.onResume()

    override fun onPause() = store.onPause()

    override fun onStop() = store.onStop()

    override fun onCreate() = store.onCreate()
}
