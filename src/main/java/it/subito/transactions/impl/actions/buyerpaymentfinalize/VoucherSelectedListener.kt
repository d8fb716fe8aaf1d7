package it.subito.transactions.impl.actions.buyerpaymentfinalize

import kotlinx.coroutines.launch

internal class VoucherSelectedListener(private val fragment: CyviRelFragment) :
    (String) -> Unit {

    /**
     * invoke returns before the voucher is applied; addVoucherClickAction runs later.
     */
    override fun invoke(voucher: String) {
        with(fragment.presenter) {
            // Applies the voucher in the presenter's coroutine scope
            launch { addVoucherClickAction(voucher) }
        }
    }
}
