/*
 * Rebuilds the step-two screen's navigation argument from a Bundle, checking that the required
 * buyer address is present, of a type a bundle can store, and non-null before wrapping it.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.api.common.domain.UserAddress
import java.io.Serializable

data class SellerKYCStepTwoFragmentArgs(
    val buyerAddress: UserAddress
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SellerKYCStepTwoFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so the
            // stored UserAddress can be unmarshalled as its own class.
            bundle.classLoader = SellerKYCStepTwoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("buyerAddress")) {
                throw IllegalArgumentException("Required argument \"buyerAddress\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(UserAddress::class.java) &&
                !Serializable::class.java.isAssignableFrom(
                    UserAddress::class.java
                )
            ) {
                throw UnsupportedOperationException(UserAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but mapped to null passes the containsKey check, so it is
                // rejected here instead.
                val buyerAddress = bundle["buyerAddress"] as UserAddress?
                if (buyerAddress == null) {
                    throw IllegalArgumentException("Argument \"buyerAddress\" is marked as non-null but was passed a null value.")
                } else {
                    return SellerKYCStepTwoFragmentArgs(buyerAddress)
                }
            }
        }
    }
}
