/*
 * Holds the shipment-address form state as a Parcelable, so the user type, the address and the
 * form action can be written to a Parcel and rebuilt from it. writeToParcel and StateCreator must
 * agree on field order: the nested address first, then the two enum names.
 */
package it.subito.transactions.impl.actions.shipment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import it.subito.transactions.impl.common.domain.UserType
import it.subito.transactions.impl.shipment.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction

class ShipmentAddressContract {
    data class State(
        val userType: UserType,
        val info: UserAddress,
        val action: UserAddressFormAction,
    ) : Parcelable {
        // Printed and hashed in info, action, userType order.
        override fun toString(): String {
            return "State(info=$info, action=$action, userType=$userType)"
        }

        /**
         * Uses the same three fields as the generated equals, so equal states always produce equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = info.hashCode()
            result = result * 31 + action.hashCode()
            result = result * 31 + userType.hashCode()
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            info.writeToParcel(out, flags)
            // Enums travel as their constant names, which StateCreator turns back with valueOf.
            out.writeString(action.name)
            out.writeString(userType.name)
        }

        private class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val info = parcelableCreator<UserAddress>().createFromParcel(parcel)
                // valueOf throws if the name matches no constant, and !! throws on a null string.
                val action = UserAddressFormAction.valueOf(parcel.readString()!!)
                val userType = UserType.valueOf(parcel.readString()!!)
                // Fields are read as info, action, userType, but the constructor takes userType
                // first.
                return State(userType, info, action)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }
}
