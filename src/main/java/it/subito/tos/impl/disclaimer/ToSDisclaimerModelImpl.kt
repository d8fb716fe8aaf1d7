/*
 * Holds the disclaimer state, built once from the injected ToS type, and reacts to the screen's
 * intents and lifecycle. Each resume tracks a page view, then passes the ToS type to the injected
 * event handler inside viewModelScope. Continue and Back both track a continue click and emit the
 * one effect that closes the screen.
 */
package it.subito.tos.impl.disclaimer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.outcome.TosType
import app.tracking.event.Tracker2
import app.actions2.EventHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class ToSDisclaimerModelImpl @Inject constructor(
    private val termOfServiceType: TosType,
    private val tosDisclaimerShownUseCase: EventHandler,
    private val tracker: Tracker2
) : ViewModel(), ToSDisclaimerViewModel {

    /**
     * The initial state carries the injected ToS type. No code here updates the state later, so
     * currentState.tosType stays equal to termOfServiceType.
     */
    private val mviStore =
        MviModelImpl<ToSDisclaimerState, ToSDisclaimerEffect, ToSDisclaimerViewIntents>(
            ToSDisclaimerState(termOfServiceType),
            false
        )

    override val viewStateSource: ObservableLiveData<ToSDisclaimerState>
        get() = mviStore.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<ToSDisclaimerEffect>>
        get() = mviStore.sideEffectLiveData

    val currentState: ToSDisclaimerState
        get() = mviStore.viewState

    override val viewIntentObserver: Observer<OneShotValue<ToSDisclaimerViewIntents>> =
        Observer { handleViewIntent(it) }

    private fun handleViewIntent(intent: OneShotValue<ToSDisclaimerViewIntents>) {
        // consume() can return null, and that case does nothing.
        when (intent.consume()) {
            ToSDisclaimerViewIntents.ContinueButtonClick,
            ToSDisclaimerViewIntents.BackButtonClick -> {
                // Back is recorded with this same event, so tracking cannot tell the two actions
                // apart.
                val tosDisclaimerContinueClickEvent = ToSDisclaimerContinueClick(currentState.tosType)
                tracker.track(tosDisclaimerContinueClickEvent)

                // This is the only effect emitted. The activity finishes with RESULT_OK on any
                // effect it consumes.
                val tosDisclaimerFinishDueToBack = ToSDisclaimerEffect.ToSDisclaimerEffectNone.instance
                mviStore.emitSideEffect(tosDisclaimerFinishDueToBack)
            }

            null -> Unit
        }
    }

    override fun onCreate() = Unit

    override fun onResume() {
        // Runs on every resume, so coming back to the screen tracks another page view and
        // processes the ToS type again. The handler runs only after tracking returns.
        viewModelScope.launch {
            tracker.track(
                ToSDisclaimerPageViewEvent(currentState.tosType)
            )
            tosDisclaimerShownUseCase.process(termOfServiceType)
        }
    }

    override fun onPause() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit
}
