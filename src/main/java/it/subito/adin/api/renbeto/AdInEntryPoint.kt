/*
 * Describes how the ad insertion flow was entered, as Parcelable subtypes of a sealed class so a
 * screen can receive the value through a Bundle. CalvoVia carries a category, an AdInOrigin and an
 * optional AdInTypologyInfo. It writes both nested values inline by calling their writeToParcel,
 * and reads them through their CREATOR directly, so no class name is stored. AdEditing and
 * AdEditRefuse carry the same two fields and share an identical layout, so each must be read with
 * its own CREATOR. Each subtype pairs writeToParcel with a private creator that reads the fields
 * back in write order.
 */
package it.subito.adin.api.renbeto

import android.os.Parcel
import android.os.Parcelable

sealed class AdInEntryPoint : Parcelable {

    class CalvoVia(
        val categoryId: String,
        private val adInOrigin: AdInOrigin,
        val typologyInfo: AdInTypologyInfo?,
    ) : AdInEntryPoint() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match CalvoViaCreator's read order: categoryId, then origin,
         * then the presence flag and typology.
         */
        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(categoryId)
            // Because the origin is written inline rather than through writeParcelable, the reader
            // must call AdInOrigin.CREATOR itself at exactly this position.
            adInOrigin.writeToParcel(destination, flags)
            // The nullable nested value is preceded by an int flag. When typologyInfo is null,
            // only the 0 is written and nothing follows it.
            if (typologyInfo == null) {
                destination.writeInt(0)
            } else {
                destination.writeInt(1)
                typologyInfo.writeToParcel(destination, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CalvoVia> = CalvoViaCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CalvoVia) return false

            if (categoryId != other.categoryId) return false
            // adInOrigin is private but is still compared here. Two CalvoVia values with the same
            // category and typology but different origins are therefore not equal.
            if (adInOrigin != other.adInOrigin) return false
            if (typologyInfo != other.typologyInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categoryId.hashCode()
            result = 31 * result + adInOrigin.hashCode()
            // Uses the usual 31-multiplier fold, and a missing typologyInfo adds 0 to the running
            // result.
            result = 31 * result + (typologyInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CalvoVia(categoryId=$categoryId, adInOrigin=$adInOrigin, typologyInfo=$typologyInfo)"
        }
    }

    private class CalvoViaCreator : Parcelable.Creator<CalvoVia> {

        override fun createFromParcel(source: Parcel): CalvoVia {
            return CalvoVia(
                categoryId = source.readString()!!,
                adInOrigin = AdInOrigin.CREATOR.createFromParcel(source),
                typologyInfo = if (source.readInt() == 0) null else AdInTypologyInfo.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<CalvoVia?> = arrayOfNulls(size)
    }

    class AdEditing(
        val adId: String,
        val version: String?
    ) : AdInEntryPoint() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString accepts null, so a null version comes back as null through readString in the
         * creator.
         */
        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(adId)
            destination.writeString(version)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdEditing> = AdEditingCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdEditing) return false

            if (adId != other.adId) return false
            if (version != other.version) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adId.hashCode()
            result = 31 * result + (version?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdEditing(adId=$adId, version=$version)"
        }
    }

    private class AdEditingCreator : Parcelable.Creator<AdEditing> {

        override fun createFromParcel(source: Parcel): AdEditing {
            // The positional arguments follow write order, adId first and then version. Only adId
            // is asserted non-null.
            return AdEditing(source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<AdEditing?> = arrayOfNulls(size)
    }

    class AdEditRefuse(
        val adId: String,
        val version: String?
    ) : AdInEntryPoint() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(adId)
            destination.writeString(version)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdEditRefuse> = AdEditRefuseCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdEditRefuse) return false

            if (adId != other.adId) return false
            if (version != other.version) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adId.hashCode()
            result = 31 * result + (version?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdEditRefuse(adId=$adId, version=$version)"
        }
    }

    private class AdEditRefuseCreator : Parcelable.Creator<AdEditRefuse> {

        override fun createFromParcel(source: Parcel): AdEditRefuse {
            // The layout is the same as AdEditing's, so a Parcel written by one would also decode
            // with the other's creator. The caller must pick the matching CREATOR.
            return AdEditRefuse(source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<AdEditRefuse?> = arrayOfNulls(size)
    }
}
