/*
 * Looks up a fixed string through the fragment's resources each time it is invoked, so the
 * fragment must be attached.
 */
package it.subito.transactions.impl.actions.requestpurchase

internal class OfferTitleSupplier(
    val fragment: BuyerPurchaseCreationFragment
) : () -> String {
    override fun invoke(): String = fragment.resources.getString(2132019234)
}
