/*
 * Defines seven stateless network error kinds that can travel inside a Parcel, for example inside
 * a Bundle or Intent. Each object writes one placeholder int. Its CREATOR reads that int back and
 * returns the existing singleton, so an unparcelled error is the very same instance and can be
 * matched with when, == or ===. The write and the read must stay paired for each object, because
 * the Parcel cursor advances only as far as each read consumes.
 */
package it.subito.phoneverificationwidget.api

import android.os.Parcel
import android.os.Parcelable

/**
 * This represents all the possible network related errors that
 * might occur, as carried by [PhoneVerificationWidgetResult.Error.Network].
 */
sealed class NetworkError : Parcelable {

    /**
     * The other six objects repeat this exact pattern, so a change to the parcelled layout of one
     * object means changing its writeToParcel and its createFromParcel together.
     */
    object Generic : NetworkError() {

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object holds no state, so this int is the only data written, and
            // createFromParcel must consume exactly this one int.
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Generic> = object : Parcelable.Creator<Generic> {
            override fun createFromParcel(parcel: Parcel): Generic {
                // The value is discarded, but reading it keeps the cursor aligned, so data written
                // after this error in the same Parcel is read from the right position.
                parcel.readInt()
                // Returning the singleton rather than a new instance keeps identity comparisons
                // true after a round trip.
                return Generic
            }

            // Returns an array of the requested size with every slot null, which is what Parcel
            // needs to build typed arrays of this type.
            override fun newArray(size: Int): Array<Generic?> {
                return arrayOfNulls(size)
            }
        }
    }

    object NotAuthorized : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NotAuthorized> =
            object : Parcelable.Creator<NotAuthorized> {
                override fun createFromParcel(parcel: Parcel): NotAuthorized {
                    parcel.readInt()
                    return NotAuthorized
                }

                override fun newArray(size: Int): Array<NotAuthorized?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object InvalidOtp : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidOtp> =
            object : Parcelable.Creator<InvalidOtp> {
                override fun createFromParcel(parcel: Parcel): InvalidOtp {
                    parcel.readInt()
                    return InvalidOtp
                }

                override fun newArray(size: Int): Array<InvalidOtp?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object Rejected : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Rejected> =
            object : Parcelable.Creator<Rejected> {
                override fun createFromParcel(parcel: Parcel): Rejected {
                    parcel.readInt()
                    return Rejected
                }

                override fun newArray(size: Int): Array<Rejected?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object TooManyChallenges : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TooManyChallenges> =
            object : Parcelable.Creator<TooManyChallenges> {
                override fun createFromParcel(parcel: Parcel): TooManyChallenges {
                    parcel.readInt()
                    return TooManyChallenges
                }

                override fun newArray(size: Int): Array<TooManyChallenges?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object TooManyAttempts : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TooManyAttempts> =
            object : Parcelable.Creator<TooManyAttempts> {
                override fun createFromParcel(parcel: Parcel): TooManyAttempts {
                    parcel.readInt()
                    return TooManyAttempts
                }

                override fun newArray(size: Int): Array<TooManyAttempts?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * A new kind added to this sealed class needs its own matching writeToParcel and static
     * CREATOR; without a CREATOR, Android cannot unparcel it.
     */
    object InvalidNumber : NetworkError() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidNumber> =
            object : Parcelable.Creator<InvalidNumber> {
                override fun createFromParcel(parcel: Parcel): InvalidNumber {
                    parcel.readInt()
                    return InvalidNumber
                }

                override fun newArray(size: Int): Array<InvalidNumber?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
