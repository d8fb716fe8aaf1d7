package it.subito.adin.impl.core.categorymodel

import android.os.Parcel
import android.os.Parcelable
import app.category.DisplayNamed

/**
 * @property id                 identify the category
 * @property displayName        the name visible to the user
 * @property friendlyName       the friendly name of the category
 * @property macroCategoryId    the id of the macro category
 * @property price              price applied to the AdIn for this category
 * @property adInTypology       contains the typology data for this category
 */

data class AdInCategory(
    val id: String,
    override val displayName: String,
    val friendlyName: String,
    val macroCategoryId: String?,
    val price: Int?,
    val adInTypology: AdInTypology?
) : DisplayNamed, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in createFromParcel exactly, because a parcel carries no
     * field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(friendlyName)
        dest.writeString(macroCategoryId)
        // writeInt cannot carry null, so a 1/0 presence flag is written first and the value
        // follows only when it is 1.
        price?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Same presence flag for the typology; its own fields follow in the parcel only after a 1.
        adInTypology?.let {
            dest.writeInt(1)
            adInTypology.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class CategoryCreator : Parcelable.Creator<AdInCategory> {
        override fun createFromParcel(parcel: Parcel): AdInCategory {
            // The first three strings use !!, so a parcel holding null for id, displayName or
            // friendlyName throws here.
            return AdInCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) AdInTypology.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<AdInCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInCategory> = CategoryCreator()
    }
}
