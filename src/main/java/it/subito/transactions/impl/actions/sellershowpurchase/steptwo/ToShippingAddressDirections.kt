/*
 * Navigation action to R.id.toShippingAddress that packs an optional address and a required form
 * action into a Bundle under the keys userAddress and formAction. Equality, hashing and toString
 * use both values, so instances with equal arguments compare equal.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.R
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import java.io.Serializable

internal class ToShippingAddressDirections(
    private val userAddress: UserAddress?,
    private val formAction: UserAddressFormAction
) : NavDirections {
    override val actionId: Int = R.id.toShippingAddress

    override val arguments: Bundle
        get() = Bundle().apply {
            // The Parcelable check looks at the class, not the value, so a null userAddress is
            // still written as a null entry. If UserAddress is neither Parcelable nor
            // Serializable, no userAddress key is written at all.
            if (Parcelable::class.java.isAssignableFrom(UserAddress::class.java)) {
                putParcelable("userAddress", userAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserAddress::class.java)) {
                putSerializable("userAddress", userAddress as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(UserAddressFormAction::class.java)) {
                putParcelable("formAction", formAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserAddressFormAction::class.java)) {
                putSerializable("formAction", formAction as Serializable)
            } else {
                // Unlike userAddress, a formAction type that is neither Parcelable nor
                // Serializable makes every read of arguments throw.
                throw java.lang.UnsupportedOperationException(
                        UserAddressFormAction::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToShippingAddressDirections
        if (formAction != other.formAction) return false
        if (userAddress != other.userAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formAction.hashCode()
        // A null userAddress adds 0. For example, a formAction hash h with a null address gives
        // 31*h.
        result = 31 * result + (userAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToShippingAddress(formAction=$formAction, userAddress=$userAddress)"
    }
}
