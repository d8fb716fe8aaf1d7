/*
 * Runs one of two callbacks chosen by kind. Kind 0 registers validation rules for each billing
 * address and contact field on a ValidationBuilder, and any other kind forwards a selected
 * autocomplete result to the captured fragment as an intent.
 */
package validation

import addetail.blocks.AddressRules
import addetail.blocks.CityRules
import addetail.blocks.FaxRules
import addetail.blocks.PostcodeRules
import addetail.blocks.TownRules
import app.billing.BillingInfo
import trackingid.TrackingId
import app.providers2.PhoneRules
import app.validation.ValidationBuilder
import app.validation.addField
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import it.subito.autocomplete.impl.fragment.AutocompleteViewIntent

/**
 * One-argument callback shared by several call sites: [kind] selects the
 * behaviour and [captured] holds the value it works on.
 */
class AutocompleteLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as ValidationBuilder
                val billingInfo = captured as BillingInfo
                // Each field is paired with its own rule object, with phone taking argument 2 and
                // the rest argument 1.
                builder.addField(billingInfo.address, AddressRules(1))
                builder.addField(billingInfo.city, CityRules(1))
                builder.addField(billingInfo.fax, FaxRules(1))
                builder.addField(billingInfo.phone, PhoneRules(2))
                builder.addField(billingInfo.postcode, PostcodeRules(1))
                builder.addField(billingInfo.town, TownRules(1))
            }
            else -> {
                // Every non-zero kind lands here, so p1 must be a TrackingId.ResultId and captured
                // an AutocompleteFragment, or the casts throw ClassCastException.
                val selected = AutocompleteViewIntent.OnResultSelected(p1 as TrackingId.ResultId)
                (captured as AutocompleteFragment).dispatchIntent(selected)
            }
        }
        // Both branches end here, so callers always get Unit back.
        return Unit
    }
}
