/*
 * Parcelable data holders: State bundles pickup info, price, optional shipping limit and the
 * package-size tip, so the fragment can put it in its saved-instance bundle and read it back.
 */
package it.subito.transactions.impl.actions.sellermanageshipment

import android.os.Parcelable
import it.subito.transactions.api.common.domain.PickupInfo
import kotlinx.parcelize.Parcelize

internal class SellerShipmentManagementFullContract {

    @Parcelize
    data class State(
        val pickupInfo: PickupInfo,
        val price: String,
        val shippingLimit: String?,
        val maxPackageSize: MaxPackageSize,
    ) : Parcelable

    @Parcelize
    data class MaxPackageSize(val isEnabled: Boolean, val label: String) : Parcelable
}
