/*
 * Suspending extension on the model that asks the survey provider to fetch the survey with the
 * given id.
 */
package it.subito.syvonex.impl.ui.model

private suspend fun SyvoNexModelImpl.acceptSurvey(
    medalliaSurveyId: String
) {
    surveyProvider.fetchSurvey(medalliaSurveyId)

}
