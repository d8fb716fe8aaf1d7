/*
 * Decides which survey, if any, to show for an entry point. execute returns null when the provider
 * is unavailable or the session is not authenticated. Every entry point other than HOMEPAGE is
 * answered by the repository. HOMEPAGE goes through the eligibility use case and, if eligible,
 * builds a survey from the toggle's Medallia ID and string resources. process just delegates to
 * execute.
 */
package it.subito.survey.impl

import usecases.ShouldDisplaySurveyUseCase
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.api.SurveyProvider2
import resources.ResourcesProvider
import session.credentials.SessionState
import it.subito.arrow.utils.getOrElse
import transactions.toggles.TransactionsSurveyIdentifierToggle

class GetSurveyUseCaseImpl(
    private val surveyProvider: SurveyProvider2,
    private val shouldDisplaySurveyUseCase: ShouldDisplaySurveyUseCase,
    private val surveyIdentifierToggle: TransactionsSurveyIdentifierToggle,
    private val resourcesProvider: ResourcesProvider,
    private val surveyRepository: SurveyRepository,
    private val sessionStatusProvider: SessionState,
) : GetSurveyUseCase {

    /**
     * Implements the inherited SuspendTransformer contract with the same result as execute.
     */
    override suspend fun process(input: SurveyEntryPoint): Survey? = execute(input)

    override suspend fun execute(input: SurveyEntryPoint): Survey? {
        // Check provider availability
        if (!surveyProvider.isAvailable()) {
            return null
        }

        if (!sessionStatusProvider.isAuthenticated()) {
            return null
        }

        // Only HOMEPAGE takes the eligibility path; for example, MANAGE_ADS makes isSyvoNex true
        // and goes to the repository.
        val isSyvoNex = input != SurveyEntryPoint.HOMEPAGE

        // Determine survey to use
        if (isSyvoNex) {
            val survey = surveyRepository.fetchSurvey(input)
            // A failed repository fetch falls back to null through getOrElse, so the caller just
            // gets no survey.
            return survey.getOrElse(null)
        } else {
            // Check eligibility
            val shouldDisplay = shouldDisplaySurveyUseCase.execute()

            // If the user is not eligible there is no survey, even with the provider available and
            // the user signed in.
            if (!shouldDisplay) {
                return null
            }

            // If all valid, return the survey to the host
            return Survey(
                id = "",
                medalliaId = surveyIdentifierToggle.evaluate(),
                domain = "trx",
                title = resourcesProvider.getString(R.string.survey_free_modal_title),
                displayDisclaimer = false,
                description = resourcesProvider.getString(R.string.survey_free_modal_subtitle),
                acceptButtonText = resourcesProvider.getString(R.string.survey_free_modal_primary_button),
            )
        }
    }
}
