/*
 * Navigation directions to the shipping-address screen, carrying an optional address and a
 * required form action as bundle arguments. The arguments getter checks each type at runtime to
 * choose Parcelable or Serializable storage. Equality, hashing and the text form all cover both
 * fields, so two directions with equal values compare equal.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import java.io.Serializable

internal class ToShippingAddressDirections(
    private val userAddress: UserAddress?,
    private val formAction: UserAddressFormAction,
) : NavDirections {
    override public val actionId: Int
        get() = R.id.actionToShippingAddress

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // A null address is still written under its key when the type qualifies; if
            // UserAddress is neither Parcelable nor Serializable, the key is simply left out.
            if (Parcelable::class.java.isAssignableFrom(UserAddress::class.java)) {
                result.putParcelable("userAddress", this.userAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserAddress::class.java)) {
                result.putSerializable("userAddress", this.userAddress as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(UserAddressFormAction::class.java)) {
                result.putParcelable("formAction", this.formAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserAddressFormAction::class.java)) {
                result.putSerializable("formAction", this.formAction as Serializable)
            } else {
                // The form action, unlike the optional address, has no silent fallback: a type
                // that is neither fails as soon as the arguments are read.
                throw UnsupportedOperationException(UserAddressFormAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToShippingAddressDirections) return false
        if (this.formAction != other.formAction) return false
        if (this.userAddress != other.userAddress) return false
        return true
    }

    override public fun hashCode(): Int {
        var result = this.formAction.hashCode()
        // A null address adds 0, so such directions hash to 31 times the form action's hash.
        result = 31 * result + (this.userAddress?.hashCode() ?: 0)
        return result
    }

    override public fun toString(): String = "ToShippingAddress(formAction=${this.formAction}, " +
            "userAddress=${this.userAddress})"
}
