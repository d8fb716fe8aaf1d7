/*
 * Forwards each UserAddress delivered to this observer to the fragment's presenter as a saved
 * address.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import androidx.lifecycle.Observer
import it.subito.transactions.api.common.domain.UserAddress

internal class AddressObserver(private val fragment: CyviRelFragment) :
    Observer<UserAddress> {

    override fun onChanged(address: UserAddress) {
        fragment.presenter.onAddressSaved(address)
    }
}
