/*
 * Holds the id, label and field name of a category type as a Parcelable data class whose three
 * strings are written and read in declaration order.
 */
package it.subito.adin.api.renbeto

import android.os.Parcel
import android.os.Parcelable

/**
 * The generated equals and hashCode are what CalvoVia relies on when comparing its
 * typologyInfo.
 */
data class AdInTypologyInfo(
    val categoryTypeId: String,
    val categoryTypeLabel: String,
    val categoryTypeFieldName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryTypeId)
        parcel.writeString(categoryTypeLabel)
        parcel.writeString(categoryTypeFieldName)
    }

    private class AdInTypologyInfoCreator : Parcelable.Creator<AdInTypologyInfo> {

        override fun createFromParcel(source: Parcel): AdInTypologyInfo {
            // Reads id, label and field name in the order writeToParcel wrote them. Each non-null
            // assertion throws if a null string comes back.
            return AdInTypologyInfo(source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<AdInTypologyInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInTypologyInfo> = AdInTypologyInfoCreator()
    }
}
