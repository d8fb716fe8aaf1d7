/*
 * Declares the two parcelable pieces of a buyer's payment recap and the presenter operations its
 * fragment calls. The fragment saves whichever state the presenter exposes and hands both back to
 * start after recreation.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import android.os.Parcelable

import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.common.domain.TransactionData
import kotlinx.parcelize.Parcelize

object BuyerRecapContract {

    @Parcelize
    data class CommonState(
        val pricesData: PricesData,
        val transactionData: TransactionData
    ) : Parcelable

    @Parcelize
    data class FullShippingState(
        val pickupInfo: PickupInfo,
    ) : Parcelable

    /** The recap's presenter, as its fragment drives it. */
    interface Presenter {
        val commonStateOrNull: CommonState?
        val fullShippingStateIfReady: FullShippingState?
        fun start(commonState: CommonState?, fullShippingState: FullShippingState?)
        fun retryButtonClicked()
        fun dismissRecap()
        fun navigateToOrderDetail()
        fun navigateToPayment()
        fun openPickUpUrl()
        fun finishActivity()
    }
}
