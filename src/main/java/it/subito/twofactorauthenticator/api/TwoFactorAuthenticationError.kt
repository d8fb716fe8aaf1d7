/*
 * Lists ten failures a two-factor authentication flow can report, each as a singleton object that
 * can travel inside a Bundle or Intent. Every object writes one placeholder int. Its CREATOR reads
 * that int back and returns the existing singleton, so unparceling never makes a second instance
 * and equality or `when` checks on a received value still match. The int is always 1, so it is the
 * CREATOR used to read the value, not the data, that decides which subtype comes back.
 */
package it.subito.twofactorauthenticator.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch. A new
 * subtype needs its own CREATOR, built the same way, before it can be parceled.
 */
sealed class TwoFactorAuthenticationError : Parcelable {
    object Generic : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<Generic?> = object : Parcelable.Creator<Generic?> {
            override fun createFromParcel(parcel: Parcel): Generic? {
                // The value is read and dropped only to move the parcel past the int that
                // writeToParcel wrote. Skipping the read would misalign everything read after this
                // object.
                parcel.readInt()
                return Generic
            }

            override fun newArray(size: Int): Array<Generic?>? {
                // arrayOfNulls gives Array<Generic?>, which matches the creator's nullable type
                // parameter.
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 declares that the parceled form holds no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The written value carries no information, but every reader must still consume
            // exactly one int.
            out.writeInt(1)
        }
    }

    object TooManyAttempts : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<TooManyAttempts?> =
            object : Parcelable.Creator<TooManyAttempts?> {
                override fun createFromParcel(parcel: Parcel): TooManyAttempts? {
                    parcel.readInt()
                    // The same object is returned whatever int was read, so a TooManyAttempts
                    // received from another process compares equal to the local one.
                    return TooManyAttempts
                }

                override fun newArray(size: Int): Array<TooManyAttempts?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object NotAuthorized : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<NotAuthorized?> =
            object : Parcelable.Creator<NotAuthorized?> {
                override fun createFromParcel(parcel: Parcel): NotAuthorized? {
                    parcel.readInt()
                    return NotAuthorized
                }

                override fun newArray(size: Int): Array<NotAuthorized?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object ExpiredOtp : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredOtp?> =
            object : Parcelable.Creator<ExpiredOtp?> {
                // The return type is nullable, but this creator never returns null.
                override fun createFromParcel(parcel: Parcel): ExpiredOtp? {
                    parcel.readInt()
                    return ExpiredOtp
                }

                override fun newArray(size: Int): Array<ExpiredOtp?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object InvalidatedOtp : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidatedOtp?> =
            object : Parcelable.Creator<InvalidatedOtp?> {
                // ExpiredOtp, InvalidatedOtp and WrongOtp have identical parcel contents, so only
                // the creator chosen when reading tells them apart.
                override fun createFromParcel(parcel: Parcel): InvalidatedOtp? {
                    parcel.readInt()
                    return InvalidatedOtp
                }

                override fun newArray(size: Int): Array<InvalidatedOtp?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object WrongOtp : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<WrongOtp?> = object : Parcelable.Creator<WrongOtp?> {
            override fun createFromParcel(parcel: Parcel): WrongOtp? {
                parcel.readInt()
                return WrongOtp
            }

            override fun newArray(size: Int): Array<WrongOtp?>? {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object InvalidFactor : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidFactor?> =
            object : Parcelable.Creator<InvalidFactor?> {
                override fun createFromParcel(parcel: Parcel): InvalidFactor? {
                    parcel.readInt()
                    return InvalidFactor
                }

                override fun newArray(size: Int): Array<InvalidFactor?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flags are ignored: the same single int is written whatever is passed, including
            // PARCELABLE_WRITE_RETURN_VALUE.
            out.writeInt(1)
        }
    }

    object InvalidToken : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidToken?> =
            object : Parcelable.Creator<InvalidToken?> {
                override fun createFromParcel(parcel: Parcel): InvalidToken? {
                    parcel.readInt()
                    return InvalidToken
                }

                override fun newArray(size: Int): Array<InvalidToken?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object TooManyChallenges : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<TooManyChallenges?> =
            object : Parcelable.Creator<TooManyChallenges?> {
                override fun createFromParcel(parcel: Parcel): TooManyChallenges? {
                    parcel.readInt()
                    return TooManyChallenges
                }

                override fun newArray(size: Int): Array<TooManyChallenges?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Connection is parceled like the other nine objects. No cause or message is stored, so no
     * underlying exception is carried across the parcel.
     */
    object Connection : TwoFactorAuthenticationError() {
        @JvmField
        val CREATOR: Parcelable.Creator<Connection?> =
            object : Parcelable.Creator<Connection?> {
                override fun createFromParcel(parcel: Parcel): Connection? {
                    parcel.readInt()
                    return Connection
                }

                override fun newArray(size: Int): Array<Connection?>? {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
