/*
 * Navigation directions for the R.id.toServicePointsList action, passing one ShippingInfo under
 * the "shippingInfo" key. The argument bundle is rebuilt on each read, and equals, hashCode and
 * toString all rest on shippingInfo alone.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import java.io.Serializable

internal class ToServicePointsListDirections(
    private val shippingInfo: ShippingInfo,
) : NavDirections {
    override val actionId = R.id.toServicePointsList

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The ShippingInfo class is tested rather than the value, so the same branch runs
            // every time. Parcelable is preferred over Serializable, and a type with neither makes
            // every read throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ShippingInfo::class.java)) {
                result.putParcelable("shippingInfo", this.shippingInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShippingInfo::class.java)) {
                result.putSerializable("shippingInfo", this.shippingInfo as Serializable)
            } else {
                throw UnsupportedOperationException(ShippingInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    /**
     * actionId is a constant, so comparing shippingInfo is enough; this must stay consistent with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToServicePointsListDirections) return false

        if (this.shippingInfo != other.shippingInfo) return false

        return true
    }

    override fun hashCode(): Int = this.shippingInfo.hashCode()

    override fun toString(): String = "ToServicePointsList(shippingInfo=" + this.shippingInfo + ")"

}
