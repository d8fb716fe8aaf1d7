/*
 * Navigation directions to the buyer purchase creation destination, carrying an optional base
 * price. The arguments bundle is rebuilt on each read. Equality and hashing depend only on the
 * price, so two directions with equal prices are interchangeable.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.BasePrice
import java.io.Serializable

class ToBuyerPurchaseCreationDirections(

    private val basePrice: BasePrice? = null,

) : NavDirections {

    override val actionId: Int = 2131364508

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The put method is chosen by the BasePrice class, not the instance. A Parcelable
            // class uses putParcelable, otherwise a Serializable class uses putSerializable, and
            // if it is neither the bundle stays empty. A null basePrice is stored as a null value
            // under "basePrice".
            val isParcelableObject = Parcelable::class.java.isAssignableFrom(BasePrice::class.java)
            when {
                isParcelableObject -> bundle.putParcelable("basePrice", basePrice as? Parcelable)
                Serializable::class.java.isAssignableFrom(BasePrice::class.java) -> {
                    bundle.putSerializable("basePrice", this.basePrice as? Serializable)
                }
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBuyerPurchaseCreationDirections) return false
        if (basePrice != other.basePrice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null price hashes to 0, which matches equals treating two null prices as equal.
        return basePrice?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ToBuyerPurchaseCreation(basePrice=$basePrice)"
    }
}
