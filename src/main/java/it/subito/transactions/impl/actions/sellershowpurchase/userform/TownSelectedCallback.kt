/*
 * Adapts the autocomplete's plain function callback to the form by dispatching each picked town on
 * the fragment as an OnNewTownSelected intent.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import autocomplete.model.AutocompleteTownItem

internal class TownSelectedCallback(private val fragment: PayoutUserFormFragment) :
    Function1<AutocompleteTownItem, Unit> {
    override fun invoke(item: AutocompleteTownItem) {
        fragment.dispatchIntent(PayoutUserFormViewIntent.OnNewTownSelected(item))
    }
}
