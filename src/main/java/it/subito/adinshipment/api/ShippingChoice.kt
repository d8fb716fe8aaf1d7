/*
 * Models a parcelable shipping choice as one of two cases, each fixing the seller account type it
 * implies.
 */
package it.subito.adinshipment.api

import shipping.proximity.AccountType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ShippingChoice : Parcelable {

    val sellerType: AccountType

    @Parcelize
    data class LiteShipping(
        val cost: Int
    ) : ShippingChoice {
        /**
         * Set per case in the body, not the constructor, so it is not written to the parcel and is
         * rebuilt on read.
         */
        override val sellerType = AccountType.PRIVATE
    }

    @Parcelize
    data class FullShipping(
        val packageSizeSelected: Int,
        val carriersSelectedIds: List<String>
    ) : ShippingChoice {
        override val sellerType = AccountType.TUTTO_SUBITO
    }
}
