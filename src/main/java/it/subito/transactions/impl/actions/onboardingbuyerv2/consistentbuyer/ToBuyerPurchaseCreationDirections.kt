/*
 * Describes navigation to the toBuyerPurchaseCreation action, with an optional BasePrice as its
 * only argument. Equality, hash and string form depend on that value alone.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.BasePrice
import java.io.Serializable

internal class ToBuyerPurchaseCreationDirections(
    private val basePrice: BasePrice? = null
) : NavDirections {
    override val actionId: Int = R.id.toBuyerPurchaseCreation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Bundle is rebuilt on each read. BasePrice goes in as Parcelable if its class
            // implements it, otherwise as Serializable, and if it is neither the bundle stays
            // empty. A null basePrice is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putParcelable("basePrice", this.basePrice as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BasePrice::class.java)) {
                result.putSerializable("basePrice", this.basePrice as Serializable?)
            }

            return result
        }

    /**
     * Returns 0 for a null basePrice, consistent with equals, which treats two null-price
     * instances as equal.
     */
    override fun hashCode(): Int = basePrice?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBuyerPurchaseCreationDirections) return false

        return basePrice == other.basePrice
    }

    override fun toString(): String =
        "ToBuyerPurchaseCreation(basePrice=$basePrice)"
}
