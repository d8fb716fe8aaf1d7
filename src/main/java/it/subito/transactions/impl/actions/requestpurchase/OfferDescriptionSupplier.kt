/*
 * Returns a fixed string resource from the fragment on each call, so the fragment must be
 * attached.
 */
package it.subito.transactions.impl.actions.requestpurchase

internal class OfferDescriptionSupplier(
    val fragment: BuyerPurchaseCreationFragment
) : () -> String {
    override fun invoke(): String = fragment.resources.getString(2132019232)
}
