/*
 * Models a purchase or a sale between a seller and a buyer as Parcelable values. Each variant
 * writes its seller id and then its buyer id, and its CREATOR reads them back in that order.
 */
package it.subito.assistant.api

import android.os.Parcel
import android.os.Parcelable

sealed interface AssistedTransaction : Parcelable {
    val buyerId: String

    data class Purchase(val sellerId: String, override val buyerId: String) : AssistedTransaction {
        override fun describeContents(): Int = 0

        /**
         * Returns a fixed label instead of the fields, so every purchase prints the same text.
         */
        override fun toString(): String {
            return "purchases"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sellerId)
            dest.writeString(buyerId)
        }

        companion object CREATOR : Parcelable.Creator<Purchase> {
            /**
             * Reads must follow the write order, seller first; the !! makes a null string in the
             * parcel throw.
             */
            override fun createFromParcel(parcel: Parcel) = Purchase(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Purchase?> = arrayOfNulls(size)
        }
    }

    data class Sale(val sellerId: String, override val buyerId: String) : AssistedTransaction {
        override fun describeContents(): Int = 0

        override fun toString(): String {
            return "sales"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sellerId)
            dest.writeString(buyerId)
        }

        companion object CREATOR : Parcelable.Creator<Sale> {
            override fun createFromParcel(parcel: Parcel) = Sale(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Sale?> = arrayOfNulls(size)
        }
    }
}
