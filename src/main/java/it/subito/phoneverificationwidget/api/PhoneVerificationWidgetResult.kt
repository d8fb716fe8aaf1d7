/*
 * Models how the phone verification widget ended, as a sealed Parcelable hierarchy of success,
 * abandonment, exhausted end-flow attempts and error cases. Stateless cases are singletons that
 * write one placeholder int. Their CREATOR reads that int and returns the same instance. The two
 * data classes write their field instead: a prefix string, or a nested NetworkError Parcelable.
 * Every concrete case carries its own static CREATOR, because Android resolves the creator from
 * the concrete class that was written, not from this base class.
 */
package it.subito.phoneverificationwidget.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the available result states for the phone verification widget
 */
sealed class PhoneVerificationWidgetResult : Parcelable {

    /**
     * Success results
     */
    sealed class Success : PhoneVerificationWidgetResult() {

        /**
         * The phone verification was completed
         */
        data class PhoneVerificationCompleted(val prefix: String) : PhoneVerificationWidgetResult.Success() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Only the prefix is written; since prefix is a non-null String, the read side can
                // rely on readString not returning null.
                parcel.writeString(prefix)
            }

            @Suppress("unused")
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PhoneVerificationCompleted> =
                    object : Parcelable.Creator<PhoneVerificationCompleted> {
                        override fun createFromParcel(parcel: Parcel): PhoneVerificationCompleted {
                            // The !! throws a NullPointerException if the string read is null,
                            // which writeToParcel above never produces; the rebuilt instance
                            // equals the original by data class equality on prefix.
                            return PhoneVerificationCompleted(parcel.readString()!!)
                        }

                        override fun newArray(size: Int): Array<PhoneVerificationCompleted?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * The phone had already been verified
         */
        object AlreadyVerified : PhoneVerificationWidgetResult.Success() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // This is a single placeholder int, which createFromParcel reads and discards so
                // that later reads in the same Parcel stay aligned.
                parcel.writeInt(1) // Always the same type
            }

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<AlreadyVerified> =
                object : Parcelable.Creator<AlreadyVerified> {
                    override fun createFromParcel(parcel: Parcel): AlreadyVerified {
                        parcel.readInt()
                        return AlreadyVerified
                    }
                    override fun newArray(size: Int): Array<AlreadyVerified?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The flow was abandoned
     */
    data object Abandoned : PhoneVerificationWidgetResult() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Abandoned> =
            object : Parcelable.Creator<Abandoned> {
                override fun createFromParcel(parcel: Parcel): Abandoned {
                    parcel.readInt()
                    // data object already supplies value-based equals and a readable toString, and
                    // returning this instance also keeps identity checks true after unparcelling.
                    return Abandoned
                }

                override fun newArray(size: Int): Array<Abandoned?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * No more attempts were available to end the flow
     */
    data object EndFlowAttemptsExhausted : PhoneVerificationWidgetResult() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Always the same type
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EndFlowAttemptsExhausted> =
            object : Parcelable.Creator<EndFlowAttemptsExhausted> {
                override fun createFromParcel(parcel: Parcel): EndFlowAttemptsExhausted {
                    parcel.readInt()
                    // As in the other singleton cases, the int is read only to advance the cursor,
                    // and the shared instance is returned.
                    return EndFlowAttemptsExhausted
                }

                override fun newArray(size: Int): Array<EndFlowAttemptsExhausted?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Error results
     */
    sealed class Error : PhoneVerificationWidgetResult() {

        /**
         * Generic error
         */
        object Generic: PhoneVerificationWidgetResult.Error() {
            /**
             * This Generic is a separate type from NetworkError.Generic, and the two are never
             * equal to each other.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1) // Always the same type
            }

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Generic> =
                object : Parcelable.Creator<Generic> {
                    override fun createFromParcel(parcel: Parcel): Generic {
                        parcel.readInt()
                        return Generic
                    }

                    override fun newArray(size: Int): Array<Generic?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * No more attempts are available
         */
        object NoMoreAttempts: PhoneVerificationWidgetResult.Error() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1) // Always the same type
            }

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<NoMoreAttempts> =
                object : Parcelable.Creator<NoMoreAttempts> {
                    override fun createFromParcel(parcel: Parcel): NoMoreAttempts {
                        parcel.readInt()
                        // The only content is the placeholder int, so the returned instance is the
                        // same NoMoreAttempts object that was written.
                        return NoMoreAttempts
                    }

                    override fun newArray(size: Int): Array<NoMoreAttempts?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * Error carrying a [NetworkError]
         */
        data class Network(val networkError: NetworkError) : PhoneVerificationWidgetResult.Error() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeParcelable records the concrete NetworkError class name before that
                // object's own data, so the read side can find the right CREATOR.
                parcel.writeParcelable(networkError, flags)
            }

            @Suppress("unused")
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Network> =
                    object : Parcelable.Creator<Network> {
                        override fun createFromParcel(parcel: Parcel): Network {
                            // The class loader that loaded Network resolves that class name. For
                            // example, Network(NetworkError.InvalidOtp) writes InvalidOtp's class
                            // name and one int, and reads back as a Network wrapping the same
                            // InvalidOtp singleton, so it equals the original. The !! throws if a
                            // null was read, which writeToParcel never writes, since networkError
                            // is non-null.
                            return Network(parcel.readParcelable(Network::class.java.classLoader)!!)
                        }

                        override fun newArray(size: Int): Array<Network?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

    }

}
