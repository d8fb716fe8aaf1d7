/*
 * Navigation directions to purchase creation, carrying an optional base price in the argument
 * bundle under the key basePrice. Two instances are equal when their base prices are equal.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.BasePrice
import java.io.Serializable

internal class ToBuyerPurchaseCreationDirections(
    private val basePrice: BasePrice? = null
) : NavDirections {
    override val actionId: Int = R.id.to_buyer_purchase_creation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check picks the Parcelable or the Serializable put. If BasePrice is neither
            // type, the bundle comes back empty, and a null basePrice is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putParcelable("basePrice", this.basePrice as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putSerializable("basePrice", this.basePrice as Serializable?)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBuyerPurchaseCreationDirections) return false

        if (this.basePrice != other.basePrice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null basePrice hashes to 0, in line with equals treating two null prices as equal.
        var result = basePrice?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ToBuyerPurchaseCreation(basePrice=${this.basePrice})"
    }
}
