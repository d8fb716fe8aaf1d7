/*
 * Models a shop's opening state as a closed set of three Parcelable cases: Open, carrying a
 * from/to pair of strings, and the singleton objects Closed and Unknown. Each case writes and
 * reads its own payload through its own CREATOR. Open writes its two strings. Closed and Unknown
 * write a single int marker, which their CREATOR reads and discards before returning the existing
 * object. Unparcelling a singleton therefore yields the very same instance. Open compares and
 * hashes by both strings, and the singletons compare by type.
 */
package it.subito.shops.api.models

import android.os.Parcel
import android.os.Parcelable

sealed class OpeningStatus : Parcelable {

    class Open(val from: String, val to: String) : OpeningStatus() {

        override fun describeContents(): Int = 0

        /**
         * The write order, from then to, must match the read order in CREATOR; swapping one side
         * would silently exchange the two values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(from)
            dest.writeString(to)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Open) return false

            if (from != other.from) return false
            if (to != other.to) return false

            return true
        }

        override fun hashCode(): Int {
            var result = from.hashCode()
            result = 31 * result + to.hashCode()
            return result
        }

        override fun toString(): String {
            return "Open(from=$from, to=$to)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Open> {

                // Strings are read back in the order they were written. The !! turns a null read
                // into a NullPointerException instead of a null field; both fields are non-null
                // when written.
                override fun createFromParcel(parcel: Parcel): Open =
                    Open(
                        from = parcel.readString()!!,
                        to = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<Open?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * As an object it has exactly one instance, so a type check is all that equals needs.
     */
    object Closed : OpeningStatus() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Closed> {
            override fun createFromParcel(parcel: Parcel): Closed {
                // The int is consumed only to keep the parcel's read position in step with the
                // marker written by writeToParcel. Its value is not checked.
                parcel.readInt()
                return Closed
            }

            override fun newArray(size: Int): Array<Closed?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the single int that this CREATOR's createFromParcel reads back, so the two
            // methods must change together.
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Closed) return false

            return true
        }

        /**
         * A fixed hash keeps hashCode consistent with equals, since every Closed is the same
         * instance.
         */
        override fun hashCode(): Int = 292154888

        override fun toString() = "Closed"
    }

    object Unknown : OpeningStatus() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Consumes the marker written by writeToParcel below, keeping the parcel's
                // position in step, and returns the singleton.
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unknown) return false

            return true
        }

        /**
         * A constant hash is consistent with equals for a singleton; it only needs to stay fixed.
         */
        override fun hashCode(): Int = -684510418

        override fun toString() = "Unknown"
    }
}
