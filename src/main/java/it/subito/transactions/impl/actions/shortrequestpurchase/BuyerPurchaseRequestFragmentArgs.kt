/*
 * Reads this destination's optional itemPrice argument from a navigation Bundle, in the form used
 * by NavArgs classes. A missing key gives an itemPrice of null.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.impl.payment.domain.ItemPrice
import java.io.Serializable

internal data class BuyerPurchaseRequestFragmentArgs(

    val itemPrice: ItemPrice? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyerPurchaseRequestFragmentArgs {
            // Setting the class loader lets the bundle resolve the ItemPrice class when it
            // unparcels the value.
            bundle.classLoader = BuyerPurchaseRequestFragmentArgs::class.java.classLoader
            val itemPrice = if (bundle.containsKey("itemPrice")) {
                // The type check runs only when the key is present. If ItemPrice is neither
                // Parcelable nor Serializable, the method throws UnsupportedOperationException
                // instead of returning.
                if (Parcelable::class.java.isAssignableFrom(ItemPrice::class.java) ||
                    Serializable::class.java.isAssignableFrom(ItemPrice::class.java)
                ) {
                    // The cast yields null for a stored null and throws ClassCastException for a
                    // value of another type.
                    bundle.get("itemPrice") as ItemPrice?
                } else {
                    throw UnsupportedOperationException(
                        ItemPrice::class.java.name +
                            " must implement Parcelable or Serializable or must be " +
                            "an Enum."
                    )
                }
            } else {
                null
            }
            return BuyerPurchaseRequestFragmentArgs(itemPrice)
        }
    }
}
