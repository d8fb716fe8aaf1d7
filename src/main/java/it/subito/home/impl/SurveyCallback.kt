package it.subito.home.impl

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import it.subito.survey.api.Survey
import it.subito.survey.api.prompt.SurveyPromptBottomSheet
import legal.tos.TermsOfServiceChoice

/**
 * Hands the user's answer to the survey prompt shown for [survey] to the home model.
 */
internal class SurveyCallback(
    private val homeFragment: HomeFragmentImpl,
    private val survey: Survey,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val promptResult = BundleCompat.getParcelable(
            result,
            "survey_prompt_result",
            SurveyPromptBottomSheet.SurveyPromptResult::class.java
        ) ?: return
        homeFragment.dispatchViewIntent(
            when (promptResult.action) {
                TermsOfServiceChoice.ACCEPT -> HomeViewIntent.SurveyAccepted(survey.id, survey.medalliaId)
                TermsOfServiceChoice.REJECT -> HomeViewIntent.SurveyRejected(survey.id, survey.medalliaId)
                TermsOfServiceChoice.OPEN_TOS -> HomeViewIntent.SurveyOpenToS(survey.id, survey.medalliaId)
            }
        )
    }
}
