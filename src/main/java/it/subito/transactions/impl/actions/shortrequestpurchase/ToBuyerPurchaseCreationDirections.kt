/*
 * Describes navigation to the buyer offer creation destination, carrying an optional BasePrice
 * under "basePrice". Equality and hash depend only on basePrice, so two directions with equal
 * prices compare equal.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.BasePrice
import java.io.Serializable

internal class ToBuyerPurchaseCreationDirections(
    private val basePrice: BasePrice? = null
) : NavDirections {

    override val actionId: Int = R.id.to_buyer_purchase_offer_creation

    override val arguments: Bundle
        /**
         * Builds a fresh Bundle on each read. The value is stored as Parcelable when BasePrice
         * implements it, and otherwise as Serializable.
         */
        @Suppress("MV_MUTABLE_FIELD") get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putParcelable("basePrice", this.basePrice)
            } else if (Serializable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putSerializable("basePrice", this.basePrice as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToBuyerPurchaseCreationDirections) return false

        if (basePrice != other.basePrice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null basePrice hashes to 0, consistent with equals, which treats two null prices as
        // equal.
        return basePrice?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ToBuyerPurchaseCreation(basePrice=" + basePrice + ")"
    }
}
