/*
 * Dispatches on kind: kind 0 passes a suggestion list to the presenter's showSuggestions, and any
 * other kind casts the owner to a billing-info fragment and sets its presenter's private-name flag
 * from the argument.
 */
package it.subito.geoautocomplete.impl

import it.subito.settings.billinginfo.impl.BillingInfoFragment

class BillingInfoFunction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> GeoAutocompletePresenter.showSuggestions(
                owner as GeoAutocompletePresenter,
                p1 as List<Suggestion>
            )
            else -> {
                // The argument is cast as a nullable Boolean, but the !! below throws
                // NullPointerException when it is null.
                val isPrivateNameSelected = p1 as Boolean?
                val billingInfoFragment = owner as BillingInfoFragment
                BillingInfoFragment.Companion.apply {
                    billingInfoFragment.presenter.apply {
                        setPrivateNameSelected(isPrivateNameSelected!!)
                    }
                }
                // Returning Unit keeps the non-null Any return type satisfied.
                Unit
            }
        }
    }
}
