package it.subito.home.impl

import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint

internal suspend fun HomeModelImpl.surveyRejected(
    surveyId: String?,
    medalliaSurveyId: String
) {
    // Reports a rejection from the homepage entry point. surveyId may be null, but the Medallia id
    // is always passed.
    updateSurveyUseCase.shouldDisplay(
        input = SurveyEligibilityUseCase.SurveyInput(
            surveyId,
            medalliaSurveyId,
            SurveyEntryPoint.HOMEPAGE,
            false
        )
    )
}
