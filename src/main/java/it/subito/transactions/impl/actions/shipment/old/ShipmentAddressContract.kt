/*
 * Holds the parcelable screen state for the address form: the user address being edited and the
 * form action together.
 */
package it.subito.transactions.impl.actions.shipment.old

import android.os.Parcelable
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import kotlinx.parcelize.Parcelize

class ShipmentAddressContract {

    @Parcelize
    data class State(
        val info: UserAddress,
        val action: UserAddressFormAction,
    ) : Parcelable
}
