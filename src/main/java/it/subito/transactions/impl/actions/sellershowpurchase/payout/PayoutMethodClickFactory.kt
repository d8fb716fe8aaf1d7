/*
 * A singleton function that wraps a PayoutMethodItem into a PayoutMethodClick intent, usable
 * wherever that lambda type is expected.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

internal object PayoutMethodClickFactory : (PayoutMethodItem) -> PayoutMethodsViewIntent.PayoutMethodClick {
    override fun invoke(item: PayoutMethodItem): PayoutMethodsViewIntent.PayoutMethodClick {
        return PayoutMethodsViewIntent.PayoutMethodClick(item)
    }
}
