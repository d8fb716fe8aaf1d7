/*
 * Parcelable active flag with an optional label, both defaulted, written as an int followed by the
 * label string.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class StateInfo(
    val active: Boolean = false,
    val label: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<StateInfo> {
        /**
         * Any nonzero int reads as active, so the 1 written for true gives true and the 0 written
         * for false gives false.
         */
        override fun createFromParcel(parcel: Parcel): StateInfo {
            return StateInfo(
                active = parcel.readInt() != 0,
                label = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StateInfo?> = Array(size) { null }
    }
}
