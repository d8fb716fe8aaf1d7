/*
 * Holds an advertiser's details decoded from JSON by kotlinx.serialization, with SerialName
 * mapping snake_case keys such as phone_hidden and shop_id onto the properties, and passes them
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, or every later field is read from the wrong
 * position. The nested Type enum parcels itself separately, by constant name.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Advertiser(
    val name: String? = null,
    @SerialName("company") val isCompany: Boolean? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerialName("phone_hidden") val isPhoneHidden: Boolean? = null,
    val vat: String? = null,
    @SerialName("user_id") val userId: String? = null,
    val type: Int? = null,
    @SerialName("shop_id") val shopId: String? = null,
    @SerialName("shop_name") val shopName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings go straight through writeString, which records null itself, so only the Boolean
        // and Int fields need the extra flag.
        out.writeString(name)
        if (isCompany == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as 1 or 0, so isCompany = false writes 1 then 0, while null
            // writes a single 0.
            out.writeInt(if (isCompany) 1 else 0)
        }
        out.writeString(email)
        out.writeString(phone)
        if (isPhoneHidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPhoneHidden) 1 else 0)
        }
        out.writeString(vat)
        out.writeString(userId)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        out.writeString(shopId)
        out.writeString(shopName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Advertiser> {
            // Arguments are evaluated left to right, so each flag readInt is consumed just before
            // its value: a flag of 0 yields null and reads nothing more, and a flag of 1 followed
            // by 0 yields false.
            override fun createFromParcel(parcel: Parcel) = Advertiser(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Advertiser?> = arrayOfNulls(size)
        }
    }

    enum class Type(val type: Int) : Parcelable {
        TYPE_PRIVATE(0),
        TYPE_IMPRESAPIU(1),
        TYPE_OTHERS(2);

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, not its type number, so renaming a constant stops
         * older parcels from being read back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Type> {
                // valueOf throws for a name that matches no constant, and !! throws if the string
                // read back is null.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
        }
    }
}
