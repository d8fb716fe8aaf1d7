/*
 * Runs one of three callbacks chosen by kind. Kind 0 registers the company billing rules on a
 * ValidationBuilder, kind 1 forwards the privacy checkbox state to the complaint view model, and
 * any other kind hands a deletion state to DeletionViewModel.
 */
package validation

import addetail.blocks.CompanyNameRules
import addetail.blocks.CompanyRefRules
import addetail.blocks.PecRules
import app.billing.CompanyInfo
import app.form.TaxCodeRules
import app.validation.ValidationBuilder
import app.validation.addField
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel
import it.subito.settings.deletion.impl.DeletionState
import it.subito.settings.deletion.impl.DeletionViewModel

/**
 * One-argument callback shared by several call sites: [kind] selects the
 * behaviour and [captured] holds the value it works on.
 */
class ValidationLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as ValidationBuilder
                val companyInfo = captured as CompanyInfo
                builder.addField(companyInfo.companyName, CompanyNameRules(2))
                builder.addField(companyInfo.companyRef, CompanyRefRules(1))
                builder.addField(companyInfo.pec, PecRules(1))
                builder.addField(companyInfo.taxCode, TaxCodeRules(2))
                // The VAT and SDI rules come from FieldValidationLambda and DispatchLambda with
                // kind 0. Both capture the same companyInfo, so their predicates can read its
                // isVatRequired and isSdiRequired flags.
                builder.addField(companyInfo.vat, FieldValidationLambda(companyInfo, 0))
                builder.addField(companyInfo.sdi, DispatchLambda(companyInfo, 0))
                Unit
            }
            1 -> {
                // p1 must be a Boolean, and the intent carries the new checked state.
                val change = ComplaintDescriptionViewIntent.OnPrivacyCheckedChange(p1 as Boolean)
                (captured as ComplaintDescriptionViewModel).processIntent(change)
                Unit
            }
            else -> DeletionViewModel.handleState(captured as DeletionViewModel, p1 as DeletionState)
        }
    }
}
