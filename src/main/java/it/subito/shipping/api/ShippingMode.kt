/*
 * Models two shipping modes, each tied to an AccountType: TuttoSubito maps to TUTTO_SUBITO and
 * LiteShipping maps to PRIVATE. Both variants carry the same two flags and write them to a parcel
 * the same way, default first and then isAvailable, each as a 1/0 int that is read back as
 * nonzero-is-true. Each variant has its own CREATOR, so restoring from a parcel needs the concrete
 * class, not the interface.
 */
package it.subito.shipping.api

import android.os.Parcel
import android.os.Parcelable
import shipping.proximity.AccountType

interface ShippingMode : Parcelable {
    fun getType(): AccountType

    val isAvailable: Boolean

    val default: Boolean

    data class TuttoSubito(
        override val default: Boolean,
        override val isAvailable: Boolean
    ) : ShippingMode {

        /**
         * The no-argument form makes this mode both default and available.
         */
        constructor() : this(
            default = true,
            isAvailable = true
        )

        override fun getType() = AccountType.TUTTO_SUBITO

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes exactly two ints, in the order createFromParcel reads them. A new field must be
         * added to both methods in the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (this.default) 1 else 0)
            parcel.writeInt(if (this.isAvailable) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TuttoSubito> = TuttoSubitoCreator()
        }

        class TuttoSubitoCreator : Parcelable.Creator<TuttoSubito> {
            override fun newArray(size: Int): Array<TuttoSubito?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): TuttoSubito {
                return TuttoSubito(
                    default = parcel.readInt() != 0,
                    isAvailable = parcel.readInt() != 0
                )
            }
        }
    }

    data class LiteShipping(
        override val default: Boolean,
        override val isAvailable: Boolean
    ) : ShippingMode {

        /**
         * The no-argument form is available but not default, which is the opposite of
         * TuttoSubito's default.
         */
        constructor() : this(
            default = false,
            isAvailable = true
        )

        override fun getType() = AccountType.PRIVATE

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same two-int layout as TuttoSubito. The parcel records no variant tag, so the
         * reader must already know which CREATOR to use.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (this.default) 1 else 0)
            parcel.writeInt(if (this.isAvailable) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<LiteShipping> = LiteShippingCreator()
        }

        class LiteShippingCreator : Parcelable.Creator<LiteShipping> {
            override fun newArray(size: Int): Array<LiteShipping?> {
                return arrayOfNulls(size)
            }

            /**
             * Reads the two ints in write order. Swapping them would exchange default and
             * isAvailable without any error.
             */
            override fun createFromParcel(parcel: Parcel): LiteShipping {
                return LiteShipping(
                    default = parcel.readInt() != 0,
                    isAvailable = parcel.readInt() != 0
                )
            }
        }
    }
}

/** Property form of [ShippingMode.getType], as the callers read it. */
val ShippingMode.type: AccountType get() = getType()
