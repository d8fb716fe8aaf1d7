/*
 * Serves as one LiveData Observer for four unrelated screens, picking behaviour by the integer
 * kind fixed at construction. Kinds 0 and 1 forward the value to static onChanged handlers on the
 * category suggestion and autocomplete fragments. Kind 2 wraps a user address into a view intent
 * for the seller KYC step-two fragment. Every other kind consumes a one-shot order-by intent and
 * turns it into an effect on the order-by model.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import it.subito.autocomplete.impl.fragment.AutocompleteViewState
import it.subito.search.impl.orderbyselection.OrderBySelectionEffect
import it.subito.search.impl.orderbyselection.OrderBySelectionModelImpl
import it.subito.search.impl.orderbyselection.OrderBySelectionViewIntent
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewIntent

/**
 * target and the emitted value must both match the kind, or the casts throw ClassCastException.
 */
class ObserverDispatcher(private val target: Any, private val kind: Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> AdInCategorySuggestionFragmentImpl.onChanged(
                target as AdInCategorySuggestionFragmentImpl,
                value as OneShotValue<*>
            )
            1 -> AutocompleteFragment.onChanged(target as AutocompleteFragment, value as AutocompleteViewState)
            2 -> {
                val updated = SellerKYCStepTwoViewIntent.OnUserAddressDataUpdated(value as UserAddress)
                (target as SellerKYCStepTwoFragment).handleViewIntent(updated)
            }
            else -> {
                // A null from consume() sends no effect, so an emission whose intent yields
                // nothing is ignored.
                val intent = (value as OneShotValue<*>).consume() as OrderBySelectionViewIntent?
                if (intent != null) {
                    val model = target as OrderBySelectionModelImpl
                    // ItemClick passes its item through to ItemSelected; LinkClick carries no data
                    // and maps to a new LinkClicked.
                    when (intent) {
                        is OrderBySelectionViewIntent.ItemClick ->
                            model.sendEffect(OrderBySelectionEffect.ItemSelected(intent.item))
                        OrderBySelectionViewIntent.LinkClick ->
                            model.sendEffect(OrderBySelectionEffect.LinkClicked())
                    }
                }
            }
        }
    }

}
