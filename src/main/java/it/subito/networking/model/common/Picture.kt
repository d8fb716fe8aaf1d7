/*
 * Picture holds one URI plus three optional Scale entries (big, medium, small), each with a secure
 * and a plain URI, and can be stored both through kotlinx.serialization and through hand-written
 * Parcelable code. When parcelled, uri is written first, then for each scale in turn an int flag
 * (0 for null, 1 for present) followed by that Scale's two strings. The private Parcel
 * constructors read in exactly that order, so any new field must be added to both sides at the
 * same position.
 */
package it.subito.networking.model.common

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
    @Serializable
    data class Scale(
        @SerialName("secureuri")
        val secureUri: String? = null,
        val uri: String? = null
    ) : Parcelable {

        companion object {

            @Suppress("unused")
            @JvmField val CREATOR: Parcelable.Creator<Scale> = object : Parcelable.Creator<Scale> {
                override fun createFromParcel(`in`: Parcel) = Scale(`in`)
                override fun newArray(size: Int) = arrayOfNulls<Scale>(size)
            }
        }

        /**
         * Reads secureUri then uri, the same order writeToParcel writes them.
         */
        private constructor(`in`: Parcel): this(
            `in`.readString(),
            `in`.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(secureUri)
            out.writeString(uri)
        }
    }


    companion object {

        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {
            override fun createFromParcel(`in`: Parcel) = Picture(`in`)
            override fun newArray(size: Int) = arrayOfNulls<Picture>(size)
        }
    }

    /**
     * Each flag decides whether a Scale follows; 0 means null, and the last test is the same check
     * written the other way round.
     */
    private constructor(`in`: Parcel): this(
        `in`.readString(),
        if (`in`.readInt() == 0) null else Scale.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else Scale.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() != 0) Scale.CREATOR.createFromParcel(`in`) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uri)
        // The flag comes before the nested Scale so the reader knows whether two strings follow.
        if (big == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            big.writeToParcel(out, flags)
        }

        if (medium == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            medium.writeToParcel(out, flags)
        }

        if (small == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            small.writeToParcel(out, flags)
        }
    }
}
