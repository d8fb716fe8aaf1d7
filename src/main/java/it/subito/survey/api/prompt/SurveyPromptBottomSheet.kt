/*
 * Holds the parcelable result of the survey prompt: the survey ID, its Medallia ID and the user's
 * terms-of-service choice.
 */
package it.subito.survey.api.prompt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import legal.tos.TermsOfServiceChoice

class SurveyPromptBottomSheet {
    /**
     * Result from the [SurveyPromptBottomSheet].
     */
    @Parcelize
    data class SurveyPromptResult(
        val surveyId: String,
        val medalliaSurveyId: String,
        val action: TermsOfServiceChoice,
    ) : Parcelable
}
