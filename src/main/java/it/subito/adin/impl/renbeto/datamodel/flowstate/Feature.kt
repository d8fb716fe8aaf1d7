package it.subito.adin.impl.renbeto.datamodel.flowstate

import android.os.Parcel
import android.os.Parcelable

/**
 * The value chosen for a value-list field of the form: its label and the id sent to the server.
 */
data class Feature(
    val label: String,
    val id: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature = Feature(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
    }
}
