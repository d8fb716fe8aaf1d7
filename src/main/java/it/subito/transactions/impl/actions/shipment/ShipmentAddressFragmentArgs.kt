/*
 * Holds the navigation arguments of the shipment address screen: an optional UserAddress and a
 * form action that defaults to CREATE. fromBundle rebuilds these arguments from a Bundle and
 * handles each key separately. A missing key takes the constructor default, and a present key is
 * cast to its expected type.
 */
package it.subito.transactions.impl.actions.shipment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import java.io.Serializable

data class ShipmentAddressFragmentArgs(
    val userAddress: UserAddress? = null,
    val formAction: UserAddressFormAction = UserAddressFormAction.CREATE,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShipmentAddressFragmentArgs {
            // The class loader is set first so the bundle can unpack Parcelable or Serializable
            // values using this module's classes.
            bundle.classLoader = ShipmentAddressFragmentArgs::class.java.classLoader
            val __userAddress : UserAddress?
            if (bundle.containsKey("userAddress")) {
                // A reflection check confirms that UserAddress can be stored in a bundle at all;
                // if it cannot, reading fails with UnsupportedOperationException. A present key
                // that holds null gives a null userAddress.
                if (Parcelable::class.java.isAssignableFrom(UserAddress::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserAddress::class.java)) {
                    __userAddress = bundle.get("userAddress") as UserAddress?
                } else {
                    throw UnsupportedOperationException(UserAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __userAddress  = null
            }
            val __formAction : UserAddressFormAction?
            if (bundle.containsKey("formAction")) {
                if (Parcelable::class.java.isAssignableFrom(UserAddressFormAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserAddressFormAction::class.java)) {
                    __formAction = bundle.get("formAction") as UserAddressFormAction?
                } else {
                    throw UnsupportedOperationException(
                        UserAddressFormAction::class.java.name+" must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike userAddress, a formAction key that holds null is rejected rather than
                // replaced by the default. For example, a bundle with only userAddress yields that
                // address with CREATE, but a bundle that maps formAction to null throws.
                if (__formAction == null) {
                    throw IllegalArgumentException("Argument \"formAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                __formAction = UserAddressFormAction.CREATE
            }
            return ShipmentAddressFragmentArgs(__userAddress, __formAction)
        }
    }
}
