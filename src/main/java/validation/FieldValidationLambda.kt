/*
 * Runs one of six callbacks chosen by kind, casting captured and p1 to each branch's types. Kind 0
 * adds the VAT number rules that ValidationLambda attaches to the company vat field. The other
 * kinds forward events to a presenter, an activity or a selection handler, or copy a colour state
 * into semantics.
 */
package validation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.billing.CompanyInfo
import app.billing.ValidationError
import app.payment.setSemanticsColor
import app.validation.BooleanPredicate
import app.validation.EmptyCheckFunction
import app.validation.FieldValidatorBuilder
import app.validation.FormatCheckFunction
import app.validation.MultiCaseFunction
import app.validation.combine
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.geoautocomplete.impl.RecentSuggestion
import it.subito.shops.impl.contact.ShopContactActivity
import selection.IndexSelectionHandler

/**
 * One-argument callback shared by several call sites: [kind] selects the
 * behaviour and [captured] holds the value it works on.
 */
class FieldValidationLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as FieldValidatorBuilder
                val companyInfo = captured as CompanyInfo
                // VatMissing is tied to the company's isVatRequired flag combined with an empty
                // check, and it is registered before the VatInvalid format rule.
                builder.addPredicate(
                    combine(BooleanPredicate(companyInfo.isVatRequired), EmptyCheckFunction(0)),
                    ValidationError.VatMissing
                )
                builder.addPredicate(
                    combine(MultiCaseFunction(0), FormatCheckFunction(0)),
                    ValidationError.VatInvalid
                )
                Unit
            }
            // p1 is ignored here, and the presenter always receives action code 2004.
            1 -> {
                (captured as ZalroRenView).presenter.onAction(2004)
                Unit
            }
            2 -> GeoAutocompletePresenter.onRecentSuggestionClick(
                captured as GeoAutocompletePresenter,
                p1 as RecentSuggestion
            )
            // Only the activity is passed on; this branch does not use p1.
            3 -> ShopContactActivity.onMessageChanged(captured as ShopContactActivity)
            4 -> IndexSelectionHandler.onIndexSelected(captured as IndexSelectionHandler, p1 as Int)
            else -> {
                // The state's value is read each time the lambda runs and must be a Color.
                val state = captured as State<*>
                (p1 as SemanticsPropertyReceiver).setSemanticsColor(state.value as Color)
                Unit
            }
        }
    }
}
