package it.subito.home.impl

import app.mvi.ViewIntent

/**
 * Actions sent from the home screen to HomeModelImpl.
 */
sealed class HomeViewIntent : ViewIntent {

    data object OpenSearchIntent : HomeViewIntent()

    data class BehaviourToSDialogClosed(
        val result: DialogResult
    ) : HomeViewIntent() {
        /**
         * How the user left the behaviour consent dialog; each value is tracked as a different
         * event.
         */
        enum class DialogResult {
            ACCEPTED,
            DENIED,
            CANCELED
        }
    }

    /**
     * Closing the disclaimer opens the consent dialog.
     */
    data object BehaviourToSDisclaimerClosed : HomeViewIntent()

    data object SellIntent : HomeViewIntent()

    /**
     * The user has accepted to answer the survey.
     */
    data class SurveyAccepted(
        val surveyId: String,
        val medalliaSurveyId: String,
    ) : HomeViewIntent()

    /**
     * The user has denied to answer the survey.
     */
    data class SurveyRejected(
        val surveyId: String,
        val medalliaSurveyId: String,
    ) : HomeViewIntent()

    /**
     * The user opened the terms of service from the survey prompt.
     */
    data class SurveyOpenToS(
        val surveyId: String,
        val medalliaSurveyId: String,
    ) : HomeViewIntent()

    data object PullToRefresh : HomeViewIntent()
}
