/*
 * Wraps the id of the chosen transfer method and parcels it as a single string. PayoutUser embeds
 * this layout directly after its own presence marker for this field.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SelectedTransferMethod(
    val id: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedTransferMethod> = SelectedTransferMethodCreator()
    }

    class SelectedTransferMethodCreator : Parcelable.Creator<SelectedTransferMethod> {
        override fun createFromParcel(parcel: Parcel): SelectedTransferMethod {
            // The !! throws on a null string. A parcel written by writeToParcel cannot hold one
            // here, since id is non-null.
            val parcelId = parcel.readString()!!
            return SelectedTransferMethod(parcelId)
        }

        override fun newArray(size: Int): Array<SelectedTransferMethod?> {
            return arrayOfNulls(size)
        }
    }
}
