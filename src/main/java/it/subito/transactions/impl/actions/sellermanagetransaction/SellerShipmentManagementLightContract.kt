/*
 * Parcelable shipment state (optional address, integer price, optional shipping limit) that the
 * fragment keeps in its saved-instance bundle.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction

import android.os.Parcelable
import it.subito.transactions.api.common.domain.UserAddress
import kotlinx.parcelize.Parcelize

class SellerShipmentManagementLightContract {

    @Parcelize
    data class State(
        val address: UserAddress?,
        val price: Int,
        val shippingLimit: String?,
    ) : Parcelable
}
