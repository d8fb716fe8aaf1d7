/*
 * Picks one of two behaviours by caseIndex: case 0 ANDs a LengthRangeRule with a SwitchFunction
 * over a string, and any other index sends category and gallery tracking through a
 * TriggerSurveyView's presenter.
 */
package app.validation

import ads2.Ad
import it.subito.survey.impl.medallia.TriggerSurveyPresenterImpl
import it.subito.survey.impl.medallia.TriggerSurveyView

class CombinedPredicateFunction(
    val caseIndex: Int,
    val target: Any,
    val extra: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // A null string throws here, and the SwitchFunction runs only if the length rule
            // passes.
            p1 as String
            (target as LengthRangeRule).invoke(p1) as Boolean &&
                (extra as SwitchFunction).invoke(p1) as Boolean
        }
        else -> with(p1 as Map<*, *>) {
            ((target as TriggerSurveyView).getPresenter() as TriggerSurveyPresenterImpl)
                .trackCategory((extra as Ad).getCategory().getId())
            ((target as TriggerSurveyView).getPresenter() as TriggerSurveyPresenterImpl)
                .trackGallery()
        }
    }
}
