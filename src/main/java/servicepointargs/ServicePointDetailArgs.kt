/*
 * Rebuilds the service point detail's arguments from a navigation Bundle, failing at once when the
 * service point is absent.
 */
package servicepointargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import it.subito.transactions.api.common.domain.ServicePoint

/**
 * The service point detail's one required navigation argument, as ToServicePointDetailDirections
 * puts it under "servicePoint".
 */
class ServicePointDetailArgs(val servicePoint: ServicePoint) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServicePointDetailArgs {
            // BundleCompat uses the typed or the older getParcelable depending on the API level. A
            // missing or null value makes requireNotNull throw IllegalArgumentException with this
            // message.
            val servicePoint = requireNotNull(BundleCompat.getParcelable(bundle, "servicePoint", ServicePoint::class.java)) {
                "Required argument \"servicePoint\" is missing and does not have an android:defaultValue"
            }
            return ServicePointDetailArgs(servicePoint)
        }
    }
}
