/*
 * Parcelable button description pairing a label and a link with an ActionStyle; fields are written
 * as label, link, then style, and createFromParcel reads them back in that same order.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Action(
    val label: String,
    val actionLink: String,
    val style: ActionStyle
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(actionLink)
        style.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Action> {
        /**
         * Both strings are asserted non-null, so a parcel lacking them throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = Action(
            label = parcel.readString()!!,
            actionLink = parcel.readString()!!,
            style = ActionStyle.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Action?> = Array(size) { null }
    }
}
