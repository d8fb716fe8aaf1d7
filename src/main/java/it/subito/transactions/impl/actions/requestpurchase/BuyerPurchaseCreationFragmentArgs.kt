/*
 * Rebuilds the buyer purchase creation screen's navigation arguments from a Bundle, where the only
 * value is an optional BasePrice under the "basePrice" key.
 */
package it.subito.transactions.impl.actions.requestpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.impl.payment.domain.BasePrice
import java.io.Serializable

data class BuyerPurchaseCreationFragmentArgs(
    val basePrice: BasePrice? = null,
) : NavArgs {

    @Suppress("unchecked_cast")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyerPurchaseCreationFragmentArgs {
            // The bundle's class loader is set to this class's loader so that a parcelled
            // BasePrice can be rebuilt when it is read.
            bundle.classLoader = BuyerPurchaseCreationFragmentArgs::class.java.classLoader
            val __basePrice : BasePrice?
            if (bundle.containsKey("basePrice")) {
                // A missing key gives null. A present key is cast only if BasePrice is Parcelable
                // or Serializable; otherwise the call throws.
                if (Parcelable::class.java.isAssignableFrom(BasePrice::class.java) ||
                        Serializable::class.java.isAssignableFrom(BasePrice::class.java)) {
                    __basePrice = bundle.get("basePrice") as BasePrice?
                } else {
                    throw UnsupportedOperationException(BasePrice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __basePrice = null
            }
            return BuyerPurchaseCreationFragmentArgs(__basePrice)
        }
    }
}
