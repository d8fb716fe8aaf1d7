/*
 * Fetches the manage-ads survey; when one exists, emits an effect to open its prompt.
 */
package it.subito.syvonex.impl.ui.model

import it.subito.survey.api.SurveyEntryPoint

internal suspend fun SyvoNexModelImpl.retrieveSurvey() {
    val survey = getSurveyUseCase().execute(entryPoint = SurveyEntryPoint.MANAGE_ADS)

    survey?.let { sendEffect(SyvoNexEffect.OpenSurveyPrompt(it)) }
}
