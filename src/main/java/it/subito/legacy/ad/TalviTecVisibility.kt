/*
 * Holds two optional flags that kotlinx.serialization can build and that Android can pass through
 * a Parcel. writeToParcel and CREATOR must stay in step: a null value takes one int and a set
 * value takes two, so null stays distinct from false.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * [TalviTecVisibility] contains the states of the paid services.
 */
@Serializable
data class TalviTecVisibility(
    val gallery: Boolean? = null,
    val urgent: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable boolean is written as a presence flag followed by its value
        if (gallery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (gallery) 1 else 0)
        }
        if (urgent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (urgent) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalviTecVisibility> = object : Parcelable.Creator<TalviTecVisibility> {
            // Named arguments are evaluated as written, so gallery's ints are read before
            // urgent's, which matches the write order. For example, gallery null and urgent true
            // are written as 0,1,1 and read back as null and true.
            override fun createFromParcel(parcel: Parcel): TalviTecVisibility =
                TalviTecVisibility(
                    gallery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    urgent = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )

            override fun newArray(size: Int): Array<TalviTecVisibility?> = arrayOfNulls(size)
        }
    }
}
