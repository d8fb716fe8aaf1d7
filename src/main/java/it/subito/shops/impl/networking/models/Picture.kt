/*
 * Models a picture with an optional uri and three optional scaled versions, read from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. Every field
 * defaults to null, so absent JSON keys give null instead of a decoding error. Picture writes each
 * Scale after a presence int, and PictureCreator reads the parcel back in the same order.
 */
package it.subito.shops.impl.networking.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    val uri: String? = null,
    val big: Scale? = null,
    val medium: Scale? = null,
    val small: Scale? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(uri)
            // Each size is preceded by 1 when present and 0 when null. For example, a null big and
            // a set medium write 0, then 1 followed by medium's two strings.
            if (big == null) writeInt(0) else {
                writeInt(1)
                big.writeToParcel(dest, flags)
            }
            if (medium == null) writeInt(0) else {
                writeInt(1)
                medium.writeToParcel(dest, flags)
            }
            if (small == null) writeInt(0) else {
                writeInt(1)
                small.writeToParcel(dest, flags)
            }
        }
    }

    class PictureCreator : Parcelable.Creator<Picture> {
        /**
         * Kotlin evaluates arguments left to right, so the reads run uri, big, medium, small,
         * which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) = Picture(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Scale.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Scale.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Scale.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
    }

    @Serializable
    data class Scale(
        @SerialName("secureuri") val secureUri: String? = null,
        val uri: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(secureUri)
                writeString(uri)
            }
        }

        class ScaleCreator : Parcelable.Creator<Scale> {
            /**
             * Reads secureUri first and uri second, the same order writeToParcel writes them.
             */
            override fun createFromParcel(parcel: Parcel) = Scale(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Scale?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = ScaleCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR = PictureCreator()
    }
}
