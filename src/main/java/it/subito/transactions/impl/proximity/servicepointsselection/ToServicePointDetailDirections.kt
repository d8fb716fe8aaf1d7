/*
 * Describes navigation to the service point detail destination and carries one ServicePoint. Each
 * read of arguments builds a fresh Bundle that stores the point under "servicePoint", as
 * Parcelable when its class allows, otherwise as Serializable. It throws when the class is
 * neither. Equality and hashing compare only the service point, and actionId is fixed.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import java.io.Serializable

internal class ToServicePointDetailDirections(
  private val servicePoint: ServicePoint
) : NavDirections {
  override val actionId: Int = R.id.to_servicePointDetail

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first, so a class implementing both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(ServicePoint::class.java)) {
        result.putParcelable("servicePoint", this.servicePoint as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ServicePoint::class.java)) {
        result.putSerializable("servicePoint", this.servicePoint as Serializable)
      } else {
        // Thrown on every read of arguments, not at construction, so creating the directions
        // object succeeds either way.
        throw UnsupportedOperationException(ServicePoint::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ToServicePointDetailDirections

    if (servicePoint != other.servicePoint) return false

    return true
  }

  override fun hashCode(): Int {
    return servicePoint.hashCode()
  }

  override fun toString(): String {
    return "ToServicePointDetail(servicePoint=$servicePoint)"
  }
}
