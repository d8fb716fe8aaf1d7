/*
 * Waits the awareness use case's initial delay, then tracks that use case; cancellation during the
 * wait skips tracking.
 */
package it.subito.survey.impl.medallia

import it.subito.survey.api.SurveyParam
import it.subito.survey.api.SurveyUseCase
import kotlinx.coroutines.delay

internal suspend fun TriggerSurveyPresenterImpl.triggerSurvey() {
    delay(SurveyUseCase.AWARENESS_LISTING_AD_DETAIL.initialDelay)
    surveyProvider.track(
        mapOf(
            SurveyParam.USECASE.key to SurveyUseCase.AWARENESS_LISTING_AD_DETAIL.key
        )
    )
}
