package survey

import app.tracking.event.Tracker2
import dagger.internal.Factory
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.impl.prompt.SurveyPromptModelImpl
import javax.inject.Provider

/**
 * Builds the survey prompt's model from the sheet's survey and entry point arguments.
 */
internal class SurveyPromptModelFactory(
    private val survey: Provider<*>,
    private val entryPoint: Provider<*>,
    private val tracker: Provider<Tracker2>,
) : Factory<SurveyPromptModelImpl> {

    override fun get(): SurveyPromptModelImpl =
        SurveyPromptModelImpl(survey.get() as Survey, entryPoint.get() as SurveyEntryPoint, tracker.get())
}
