/*
 * Carries the token of the currently selected transfer method, which may be null.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

data class PayoutMethodInput(val selectedTransferMethodId: String?) {

    override fun toString(): String = "Input(selectedTransferMethodId=$selectedTransferMethodId)"
}
