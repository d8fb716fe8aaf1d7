/*
 * Models a purchasable fee for extra ad photos as a Parcelable value, so it can travel in a Bundle
 * or Intent. MorePhotos writes its fields to a Parcel in a fixed order, and the private
 * MorePhotosCreator reads them back in that same order. Its equals, hashCode and toString are
 * written by hand over all four fields.
 */
package it.subito.adin.api.fees

import android.os.Parcel
import android.os.Parcelable

sealed class AdInFee : Parcelable {

    class MorePhotos(
        val extraImages: String,
        val price: Int,
        val originalPrice: Int,
        val isPurchased: Boolean
    ) : AdInFee() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeInt(price)
            destination.writeInt(originalPrice)
            // The flag is stored as the int 1 or 0, and the creator treats any non-zero int as
            // true.
            destination.writeInt(if (isPurchased) 1 else 0)
            destination.writeString(extraImages)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MorePhotos> = MorePhotosCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MorePhotos) return false

            if (price != other.price) return false
            if (originalPrice != other.originalPrice) return false
            if (isPurchased != other.isPurchased) return false
            if (extraImages != other.extraImages) return false

            return true
        }

        override fun hashCode(): Int {
            var result = price.hashCode()
            result = 31 * result + originalPrice.hashCode()
            result = 31 * result + isPurchased.hashCode()
            result = 31 * result + extraImages.hashCode()
            return result
        }

        override fun toString(): String {
            return "MorePhotos(price=$price, originalPrice=$originalPrice, isPurchased=$isPurchased, extraImages=$extraImages)"
        }
    }

    private class MorePhotosCreator : Parcelable.Creator<MorePhotos> {

        /**
         * Reads in the exact write order: price, originalPrice, the flag int, then extraImages.
         * The non-null assertion throws if a null string comes back.
         */
        override fun createFromParcel(source: Parcel): MorePhotos {
            return MorePhotos(
                price = source.readInt(),
                originalPrice = source.readInt(),
                isPurchased = source.readInt() != 0,
                extraImages = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MorePhotos?> = arrayOfNulls(size)
    }
}
