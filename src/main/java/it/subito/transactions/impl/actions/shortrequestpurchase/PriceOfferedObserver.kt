/*
 * Passes each offered ItemPrice to the fragment's presenter for a prices preview, reading the
 * presenter at each change.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import androidx.lifecycle.Observer
import it.subito.transactions.impl.payment.domain.ItemPrice

internal class PriceOfferedObserver(
    private val fragment: BuyerPurchaseRequestFragment
) : Observer<ItemPrice> {

    override fun onChanged(itemPrice: ItemPrice) {
        fragment.presenter.performPricesPreview(itemPrice)
    }
}
