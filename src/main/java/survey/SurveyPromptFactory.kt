/*
 * Returns a new survey prompt sheet as a DialogFragment on each call, with the survey and entry
 * point stored in its arguments bundle under the keys survey and entry_point.
 */
package survey

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl

class SurveyPromptFactory {

    fun createPrompt(
        survey: Survey,
        entryPoint: SurveyEntryPoint
    ): DialogFragment = SurveyPromptBottomSheetImpl().apply {
        arguments = bundleOf(
            "survey" to survey,
            "entry_point" to entryPoint
        )
    }
}
