/*
 * Turns a tap on a seller row into an OnSellerClick intent, which it dispatches through the
 * fragment.
 */
package it.subito.fenlato.impl.list

internal class SellerClickHandler(
    private val fragment: FenlaToFragment
) : (String) -> Unit {

    override fun invoke(sellerId: String) {
        val intent = FenlaToViewIntent.OnSellerClick(sellerId)
        fragment.dispatchViewIntent(intent)
    }
}
