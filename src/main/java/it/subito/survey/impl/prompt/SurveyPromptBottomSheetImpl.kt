/*
 * Shows a non-dismissible Compose bottom sheet for a survey prompt and turns the user's choice
 * into a fragment result. The sheet draws from the model's view state, and each button sends a
 * view intent to the model. The model answers with a SurveyPrompt side effect, which
 * changeObserver receives. Each side effect is mapped to a TermsOfServiceChoice and packed with
 * the survey's ids under the request key request_survey_prompt, and then the sheet dismisses
 * itself. The model must be injected in onAttach before the view is bound in onViewCreated.
 */
package it.subito.survey.impl.prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewImpl
import app.mvi.MviIntentDispatcher as ViewIntentDispatcher
import app.ui.theme.CorporateTheme
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.survey.api.prompt.SurveyPromptBottomSheet.SurveyPromptResult
import legal.tos.TermsOfServiceChoice
import survey.SurveyPrompt
import survey.SurveyPromptViewModel
import survey.SurveyPromptViewState

internal class SurveyPromptBottomSheetImpl : HybridCactusBottomSheet(),
    MviView<SurveyPromptViewState, SurveyPrompt, SurveyPromptViewIntent>,
    ViewIntentDispatcher<SurveyPromptViewIntent> {

    /**
     * Set by FragmentInjector in onAttach; because it is lateinit, reading it before injection
     * throws.
     */
    lateinit var model: SurveyPromptViewModel

    private val mviDelegate = MviViewImpl<SurveyPromptViewState, SurveyPrompt, SurveyPromptViewIntent>()
    /**
     * Maps each model side effect to a choice: AlternatePrompt, sent on close, becomes REJECT;
     * DefaultPrompt, sent on accept, becomes ACCEPT; FallbackPrompt, sent on a disclaimer click,
     * becomes OPEN_TOS. When consume() returns null, nothing is sent.
     */
    private val changeObserver = Observer<OneShotValue<SurveyPrompt>> { value ->
        value.consume()?.let {
            when (it) {
                SurveyPrompt.AlternatePrompt.INSTANCE -> {
                    sendResult(TermsOfServiceChoice.REJECT)
                }
                SurveyPrompt.DefaultPrompt.INSTANCE -> {
                    sendResult(TermsOfServiceChoice.ACCEPT)
                }
                SurveyPrompt.FallbackPrompt.INSTANCE -> {
                    sendResult(TermsOfServiceChoice.OPEN_TOS)
                }
            }
        }
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // Nothing is drawn until the view state LiveData holds a value, and the sheet recomposes
        // whenever that state changes.
        model.getViewState().observeAsState().value?.let {
            SurveyPrompt(
                title = it.survey.title,
                description = it.survey.description,
                buttonText = it.survey.acceptButtonText,
                showDisclaimer = it.survey.displayDisclaimer,
                onButtonClick = rememberInputAction(this, model, SurveyPromptViewIntent.AcceptClick),
                onCloseClick = rememberInputAction(this, model, SurveyPromptViewIntent.CloseClick),
                onDisclaimerClick = rememberInputAction(this, model, SurveyPromptViewIntent.ToSDisclaimerClick),
                modifier = modifier
            )
        }
    }

    /**
     * Returning false marks the sheet as not dismissible, so the choice path below ends the sheet
     * through sendResult.
     */
    override fun isDismissible(): Boolean = false

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model is set before any later lifecycle
        // step reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds this view to the model with viewLifecycleOwner, so the binding follows the view's
        // lifecycle and not the fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    override fun dispatchViewIntent(viewIntent: SurveyPromptViewIntent) =
        mviDelegate.dispatchViewIntent(viewIntent)

    override val viewIntentLiveData: MutableLiveData<OneShotValue<SurveyPromptViewIntent>> get() = mviDelegate.viewIntentLiveData

    override val sideEffectObserver: Observer<OneShotValue<SurveyPrompt>> get() = changeObserver

    override val viewStateObserver: Observer<SurveyPromptViewState> get() = mviDelegate.viewStateObserver

    /**
     * Reads the survey from the current view state. If the state or its survey is null, no result
     * is set, but the sheet is still dismissed. Listeners find the result under the key
     * survey_prompt_result.
     */
    private fun sendResult(choice: TermsOfServiceChoice) {
        model.getViewState().value?.survey?.let {
            setFragmentResult(
                "request_survey_prompt",
                bundleOf("survey_prompt_result" to SurveyPromptResult(
                    it.id,
                    it.medalliaId,
                    choice
                ))
            )
        }
        super.dismiss()
    }
}
