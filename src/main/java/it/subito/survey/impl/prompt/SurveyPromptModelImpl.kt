/*
 * Holds the survey prompt state, tracks what the user does and tells the view which choice was
 * made. Construction records a view event. After that, each view intent that reaches
 * intentObserver is paired with a tracking event and a SurveyPrompt side effect; the event is
 * tracked first and the side effect is then emitted through mviDelegate. The view state is created
 * once from the survey, and nothing here updates it. Lifecycle calls are passed to the delegate
 * unchanged.
 */
package it.subito.survey.impl.prompt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import survey.SurveyCloseEvent
import survey.SurveyJoinEvent
import survey.SurveyPrivacyEvent
import survey.SurveyPromptViewModel
import survey.SurveyPromptViewState
import survey.SurveyViewTrackerEvent

internal class SurveyPromptModelImpl(private val survey: Survey,
                                     private val entryPoint: SurveyEntryPoint,
                                     private val tracker: Tracker2)
    : ViewModel(), SurveyPromptViewModel,
    MviViewModel<SurveyPromptViewState, SurveyPrompt, SurveyPromptViewIntent> {

    private val mviDelegate =
        MviModelImpl<SurveyPromptViewState, SurveyPrompt, SurveyPromptViewIntent>(SurveyPromptViewState(survey), false)

    /**
     * Runs once per model instance, before any intent can arrive.
     */
    init {
        tracker.track(SurveyViewTrackerEvent(entryPoint, survey.domain, survey.id))
    }

    /**
     * The when is exhaustive over the sealed intent type, so adding an intent requires a new
     * branch here. Accept gives DefaultPrompt, the disclaimer gives FallbackPrompt and close gives
     * AlternatePrompt; the view maps these to ACCEPT, OPEN_TOS and REJECT.
     */
    private val intentObserver = Observer<OneShotValue<SurveyPromptViewIntent>> { value ->
        value.consume()?.let { intent ->
            when (intent) {
                SurveyPromptViewIntent.AcceptClick -> Pair(
                    SurveyJoinEvent(entryPoint, survey.domain, survey.id),
                    SurveyPrompt.DefaultPrompt.INSTANCE
                )
                SurveyPromptViewIntent.ToSDisclaimerClick -> Pair(
                    SurveyPrivacyEvent(entryPoint, survey.domain, survey.id),
                    SurveyPrompt.FallbackPrompt.INSTANCE
                )
                SurveyPromptViewIntent.CloseClick -> Pair(
                    SurveyCloseEvent(entryPoint, survey.domain, survey.id),
                    SurveyPrompt.AlternatePrompt.INSTANCE
                )
            }.let {
                // The event is tracked before the side effect goes out, and the view dismisses
                // itself when it receives that side effect.
                tracker.track(it.first)
                mviDelegate.emitSideEffect(it.second)
            }
        }
    }

    override fun onStart() = mviDelegate.onStart()

    override fun onResume() = mviDelegate.onResume()

    override fun onPause() = mviDelegate.onPause()

    override fun onStop() = mviDelegate.onStop()

    override fun onDestroy() = mviDelegate.onDestroy()

    override val viewStateSource: ObservableLiveData<SurveyPromptViewState> get() = mviDelegate.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<SurveyPrompt>> get() = mviDelegate.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<SurveyPromptViewIntent>> get() = intentObserver
}
