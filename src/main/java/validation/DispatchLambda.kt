/*
 * Runs one of seven callbacks chosen by kind, casting captured and p1 to the types each branch
 * needs, so a mismatched pair throws ClassCastException. Kind 0 adds the SDI code rules that
 * ValidationLambda attaches to the company sdi field. The other kinds forward a value to a form,
 * an ad, a view model, a coroutine continuation or a plain callback.
 */
package validation

import app.billing.CompanyInfo
import app.billing.ValidationError
import app.validation.BooleanPredicate
import app.validation.CombinedPredicateFunction
import app.validation.EmptyCheckFunction
import app.validation.FieldValidatorBuilder
import app.validation.LengthRangeRule
import app.validation.MultiCaseFunction
import app.validation.combine
import app.validation.matchesPattern
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel
import it.subito.settings.deletion.impl.DeletionEvent
import it.subito.settings.deletion.impl.DeletionViewModel
import kotlin.coroutines.Continuation

/**
 * One-argument callback shared by several call sites: [kind] selects the
 * behaviour and [captured] holds the value it works on.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as FieldValidatorBuilder
                val companyInfo = captured as CompanyInfo
                // The first predicate pairs the company's isSdiRequired flag with an empty check
                // and reports SdiMissing; it is registered before the format rule.
                builder.addPredicate(
                    combine(BooleanPredicate(companyInfo.isSdiRequired), EmptyCheckFunction(0)),
                    ValidationError.SdiMissing
                )
                // The format predicate allows 2 to 7 characters matching alphanumericPattern and
                // reports SdiInvalid.
                val caseCheck = MultiCaseFunction(0)
                val lengthRule = LengthRangeRule(2, 7)
                val patternRule = matchesPattern(ValidationPatterns.alphanumericPattern)
                builder.addPredicate(
                    combine(caseCheck, CombinedPredicateFunction(0, lengthRule, patternRule)),
                    ValidationError.SdiInvalid
                )
                Unit
            }
            // Kinds 1 and 4 return whatever their static handler returns instead of Unit.
            1 -> SolraNorNg.onFormChanged(captured as SolraNorNg)
            2 -> {
                (captured as NativeCustomFormatAd).performClick(p1 as String)
                Unit
            }
            3 -> {
                val changed = ComplaintDescriptionViewIntent.OnDescriptionChanged(p1 as String)
                (captured as ComplaintDescriptionViewModel).processIntent(changed)
                Unit
            }
            4 -> DeletionViewModel.handleEvent(captured as DeletionViewModel, p1 as DeletionEvent)
            // p1 becomes the successful result of the suspended call, resuming the coroutine that
            // owns this continuation.
            5 -> {
                (captured as Continuation<Any?>).resumeWith(Result.success(p1))
                Unit
            }
            else -> {
                // keeps only the digits of the shortened input
                val digits = (p1 as String).take(6).filter { it.isDigit() }
                (captured as (String) -> Any?).invoke(digits)
                // The captured callback's result is dropped. For the input "12a3456789", take(6)
                // gives "12a345" and the filter passes on "12345".
                Unit
            }
        }
    }
}
