/*
 * Reads a fixed string from the fragment's resources on every call, so the fragment must be
 * attached.
 */
package it.subito.transactions.impl.actions.requestpurchase

internal class OfferSubtitleSupplier(
    val fragment: BuyerPurchaseCreationFragment
) : () -> String {
    override fun invoke(): String = fragment.resources.getString(2132019235)
}
