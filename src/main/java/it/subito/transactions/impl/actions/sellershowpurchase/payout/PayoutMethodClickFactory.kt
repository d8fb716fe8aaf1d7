package it.subito.transactions.impl.actions.sellershowpurchase.payout

/**
 * Stateless singleton wrapping a tapped payout method into its click intent.
 */
internal object PayoutMethodClickFactory : (PayoutMethod) -> PayoutMethodsViewIntent.PayoutMethodClick {
    override fun invoke(item: PayoutMethod): PayoutMethodsViewIntent.PayoutMethodClick {
        return PayoutMethodsViewIntent.PayoutMethodClick(item)
    }
}
