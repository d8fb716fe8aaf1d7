/*
 * Holds the buyer purchase request screen state and writes it to a Parcel by hand, so the fragment
 * can keep it across recreation. The state is the price data, an optional base price, and an
 * optional offered amount and percentage. writeToParcel and StateCreator.createFromParcel must
 * handle the fields in the same order: prices first, then each nullable field as a presence marker
 * followed by its value.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import android.os.Parcel
import android.os.Parcelable
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.payment.domain.BasePrice

internal object BuyerPurchaseRequestContract {

    data class State(
        val prices: PricesData,
        val basePrice: BasePrice?,
        val offeredPrice: Int?,
        val offeredPricePercent: Int?
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(prices, flags)
            // Each nullable value is preceded by a 0/1 presence marker.
            if (basePrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                basePrice.writeToParcel(dest, flags)
            }
            if (offeredPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(offeredPrice)
            }
            if (offeredPricePercent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(offeredPricePercent)
            }
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // The State class loader lets the PricesData class be found while unparcelling;
                // the `!!` below throws if this slot holds null.
                val prices: PricesData? = parcel.readParcelable(State::class.java.classLoader)
                // The reads mirror writeToParcel. For example, basePrice null, offeredPrice 150
                // and offeredPricePercent null are written as 0, then 1 and 150, then 0, and are
                // read back in that order.
                return State(
                    prices = prices!!,
                    basePrice = if (parcel.readInt() == 0) null else BasePrice.CREATOR.createFromParcel(parcel),
                    offeredPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                    offeredPricePercent = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }
}
