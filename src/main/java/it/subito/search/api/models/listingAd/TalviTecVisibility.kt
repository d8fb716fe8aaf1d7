/*
 * Carries two optional display flags, gallery and urgent, as a serializable and parcelable model
 * with value-based equality. Each flag is written as a presence marker followed by 1 or 0, so
 * reading it back restores all three states: null, true and false. writeToParcel and ParcelCreator
 * must keep the same order, gallery first and urgent second.
 */
package it.subito.search.api.models.listingAd

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class TalviTecVisibility(
    public val gallery: Boolean? = null,
    public val urgent: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TalviTecVisibility) return false

        if (gallery != other.gallery) return false
        if (urgent != other.urgent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gallery?.hashCode() ?: 0
        result = 31 * result + (urgent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalviTecVisibility(gallery=$gallery, urgent=$urgent)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (gallery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0, so the Boolean fits in an int
            // slot.
            dest.writeInt(gallery.compareTo(false))
        }
        if (urgent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(urgent.compareTo(false))
        }
    }

    private class ParcelCreator : Parcelable.Creator<TalviTecVisibility> {
        override fun createFromParcel(parcel: Parcel): TalviTecVisibility {
            val gallery: Boolean?
            if (parcel.readInt() == 0) {
                gallery = null
            } else {
                // Any nonzero int is read as true, which mirrors the 1 written for true.
                gallery = parcel.readInt() != 0
            }
            val urgent: Boolean?
            if (parcel.readInt() == 0) {
                urgent = null
            } else {
                urgent = parcel.readInt() != 0
            }
            return TalviTecVisibility(gallery, urgent)
        }

        override fun newArray(size: Int): Array<TalviTecVisibility?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * Static field required for Android's Parcelable lookup.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<TalviTecVisibility> = ParcelCreator()
    }
}
