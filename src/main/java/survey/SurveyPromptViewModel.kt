package survey

import androidx.lifecycle.LiveData
import app.mvi.MviViewModel
import it.subito.survey.impl.prompt.SurveyPrompt
import it.subito.survey.impl.prompt.SurveyPromptViewIntent

/**
 * The survey prompt's model as the bottom sheet sees it.
 */
internal interface SurveyPromptViewModel : MviViewModel<SurveyPromptViewState, SurveyPrompt, SurveyPromptViewIntent> {

    fun getViewState(): LiveData<SurveyPromptViewState> = viewStateSource
}
