/*
 * Navigation directions to seller KYC step two, passing the buyer's UserAddress under the key
 * buyerAddress; equality and hashing use only that address.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.common.domain.UserAddress
import java.io.Serializable

internal class ToSellerKycStepTwoDirections(
    private val buyerAddress: UserAddress
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToSellerKycStepTwoDirections) return false
        if (buyerAddress != other.buyerAddress) return false
        return true
    }

    override val actionId: Int
        get() = 2131364520

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred over Serializable when UserAddress implements both.
            if (Parcelable::class.java.isAssignableFrom(UserAddress::class.java)) {
                result.putParcelable("buyerAddress", buyerAddress as Parcelable)
            } else {
                // A type with neither interface can't go into a Bundle, so reading arguments
                // throws UnsupportedOperationException; this happens when arguments is read, not
                // when the directions object is built.
                if (!Serializable::class.java.isAssignableFrom(UserAddress::class.java)) {
                    throw UnsupportedOperationException(
                        UserAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Enums are Serializable in Java, so an enum type would take this branch.
                result.putSerializable("buyerAddress", buyerAddress as Serializable)
            }
            return result
        }

    override fun hashCode(): Int {
        return buyerAddress.hashCode()
    }

    override fun toString(): String {
        return "ToSellerKycStepTwo(buyerAddress=$buyerAddress)"
    }
}
