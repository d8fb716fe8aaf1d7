/*
 * Holds the navigation arguments of the service points selection screen and rebuilds them from a
 * Bundle. fromBundle requires a non-null shippingInfo stored under the key "shippingInfo" and
 * throws otherwise. Equality, hashing and toString depend only on that value.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import java.io.Serializable

class ServicePointsSelectionFragmentArgs(
  val shippingInfo: ShippingInfo
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ServicePointsSelectionFragmentArgs

    if (shippingInfo != other.shippingInfo) return false

    return true
  }

  override fun hashCode(): Int {
    return shippingInfo.hashCode()
  }

  override fun toString(): String {
    return "ServicePointsSelectionFragmentArgs(shippingInfo=$shippingInfo)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServicePointsSelectionFragmentArgs {
      // Sets the class loader so the ShippingInfo value can be unparceled from the bundle.
      bundle.classLoader = ServicePointsSelectionFragmentArgs::class.java.classLoader
      val __shippingInfo : ShippingInfo?
      if (bundle.containsKey("shippingInfo")) {
        // Checks ShippingInfo's class at runtime; if it is neither Parcelable nor Serializable,
        // reading throws UnsupportedOperationException even though the key exists.
        if (Parcelable::class.java.isAssignableFrom(ShippingInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ShippingInfo::class.java)) {
          __shippingInfo = bundle.get("shippingInfo") as ShippingInfo?
        } else {
          throw UnsupportedOperationException(ShippingInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, so the constructor
        // never receives null.
        if (__shippingInfo == null) {
          throw IllegalArgumentException("Argument \"shippingInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shippingInfo\" is missing and does not have an android:defaultValue")
      }
      return ServicePointsSelectionFragmentArgs(__shippingInfo)
    }
  }
}
