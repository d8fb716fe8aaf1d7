/*
 * Holds a screen's state in one Parcelable data class whose companion acts as a hand-written
 * Parceler instead of the generated one. The write extension puts seven fields into the Parcel in
 * a fixed order, and create reads them back in that same order and rebuilds a State through named
 * arguments. The two orders must stay aligned, or each later read lands on the wrong field. Nested
 * Parcelable fields are read with their own type's class loader, and the nonce travels as a plain
 * string.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Parcel
import android.os.Parcelable
import app.billing.BillingInfo
import app.billing.toBytes
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.VoucherItem
import it.subito.transactions.impl.common.domain.AdInfo
import it.subito.transactions.impl.proximity.domain.BaseRatePrices
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Groups the screen's contract types; State is the only member declared here.
 */
interface CyviRelContract {

    @Parcelize
    data class State(
        var addressInfo: ShippingInfo? = null,
        val rates: BaseRatePrices? = null,
        val prices: PricesData? = null,
        val billingInfo: BillingInfo? = null,
        val userAddress: UserAddress? = null,
        val nonce: String? = null,
        val force3DS: Boolean = false,
        val voucher: VoucherItem? = null,
        val adInfo: AdInfo? = null
    ) : Parcelable {

        // force3DS and adInfo are not parcelled and fall back to their defaults
        companion object : Parceler<State> {

            /**
             * Field order here is the wire format that create depends on, and flags 0 is passed to
             * every nested write rather than the incoming flags.
             */
            override fun State.write(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(addressInfo, 0)
                parcel.writeParcelable(rates, 0)
                parcel.writeParcelable(prices, 0)
                parcel.writeSerializable(billingInfo?.toBytes())
                parcel.writeParcelable(userAddress, 0)
                // writeString accepts null, so a missing nonce is read back as null by readString.
                parcel.writeString(nonce)
                parcel.writeParcelable(voucher, 0)
            }

            /**
             * Each read mirrors one write call in the same position, passing the expected type's
             * class loader so the nested Parcelable class can be resolved.
             */
            override fun create(parcel: Parcel): State {
                val addressInfo = parcel.readParcelable<ShippingInfo>(ShippingInfo::class.java.classLoader)
                val rates = parcel.readParcelable<BaseRatePrices>(BaseRatePrices::class.java.classLoader)
                val prices = parcel.readParcelable<PricesData>(PricesData::class.java.classLoader)
                val billingInfo = parcel.readSerializable() as? BillingInfo
                val userAddress = parcel.readParcelable<UserAddress>(UserAddress::class.java.classLoader)
                val nonce = parcel.readString()
                val voucher = parcel.readParcelable<VoucherItem>(VoucherItem::class.java.classLoader)
                return State(
                    addressInfo = addressInfo,
                    rates = rates,
                    prices = prices,
                    billingInfo = billingInfo,
                    userAddress = userAddress,
                    nonce = nonce,
                    voucher = voucher
                )
            }
        }
    }
}
