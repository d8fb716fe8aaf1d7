/*
 * Fetches the survey by its ID and tracks an error event only when the result is Left.
 */
package it.subito.home.impl

internal suspend fun HomeModelImpl.surveyAccepted(medalliaSurveyId: String) {
    surveyProvider.fetchSurvey(medalliaSurveyId).onLeft { tracker.track(TrxSurveyErrorEvent(it)) }
}
