/*
 * Passes the survey id to the eligibility check for the manage-ads entry point, marked as not
 * completed, and ignores the value it returns.
 */
package it.subito.syvonex.impl.ui.model

import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint

internal suspend fun SyvoNexModelImpl.updateSurveyRejected(surveyId: String) {
    getSurveyEligibilityUseCase().shouldDisplay(
        SurveyEligibilityUseCase.SurveyInput(
            surveyId = surveyId,
            medalliaId = "",
            entryPoint = SurveyEntryPoint.MANAGE_ADS,
            isCompleted = false,
        )
    )
}
