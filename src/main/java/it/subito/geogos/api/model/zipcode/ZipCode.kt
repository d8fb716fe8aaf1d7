/*
 * Carries a province, town and zip code as plain strings and makes them Parcelable. writeToParcel
 * and the CREATOR companion write and read the three strings in the same fixed order.
 */
package it.subito.geogos.api.model.zipcode

import android.os.Parcel
import android.os.Parcelable

data class ZipCode(
    val province: String,
    val town: String,
    val zipCode: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.province);
        dest.writeString(this.town);
        dest.writeString(this.zipCode);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<ZipCode> {
        override fun createFromParcel(parcel: Parcel): ZipCode {
            // Reads must follow the province, town, zipCode order of writeToParcel. If the parcel
            // holds a null string at any of these positions, !! throws a NullPointerException.
            return ZipCode(
                province = parcel.readString()!!,
                town = parcel.readString()!!,
                zipCode = parcel.readString()!!
            );
        }

        override fun newArray(size: Int): Array<out ZipCode?> {
            return arrayOfNulls(size);
        }
    }

}
