/*
 * Calls the eligibility use case for the homepage entry point with both survey IDs and a false
 * flag, making no use of any returned value.
 */
package it.subito.home.impl

import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint

internal suspend fun HomeModelImpl.surveyRejected(
    surveyId: String,
    medalliaSurveyId: String
) {
    // Reports a rejection from the homepage entry point.
    updateSurveyUseCase.shouldDisplay(
        input = SurveyEligibilityUseCase.Input(
            surveyId,
            medalliaSurveyId,
            SurveyEntryPoint.HOMEPAGE,
            false
        )
    )
}
