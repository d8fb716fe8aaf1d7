/*
 * Writes and reads a form field through a Parcel by hand. writeToParcel puts the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together.
 */
package it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * One field of the insertion form: the server's configuration of it (required, values, default)
 * with the local label and placeholder.
 */
data class FormItemConfiguration(
    val isRequired: Boolean,
    val id: String,
    val label: String,
    val valueList: List<FormItemValue>,
    val placeholder: String?,
    val default: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Boolean goes out as 1 or 0, and the reader takes any nonzero value as true.
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(id)
        dest.writeString(label)
        // The list is read back into a new ArrayList using FormItemValue's class loader.
        dest.writeParcelableList(valueList, flags)
        dest.writeString(placeholder)
        dest.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<FormItemConfiguration> {
        override fun createFromParcel(parcel: Parcel): FormItemConfiguration {
            // id and label are forced non-null on read, so a parcel with null in either slot
            // throws. placeholder and default stay nullable.
            return FormItemConfiguration(
                isRequired = parcel.readInt() != 0,
                id = parcel.readString()!!,
                label = parcel.readString()!!,
                valueList = parcel.readParcelableList(ArrayList<FormItemValue>(), FormItemValue::class.java.classLoader),
                placeholder = parcel.readString(),
                default = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FormItemConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
