/*
 * Base search value holding only a target uri, parcelled as a single string and rebuilt by
 * SearchValueCreator; subclasses override both the uri property and the parcelling.
 */
package it.subito.networking.models.search

import android.os.Parcel
import android.os.Parcelable
import target.TargetUriHolder

open class SearchValue(targetUri: String) : Parcelable, TargetUriHolder {

    /**
     * Marked transient so that Gson, by default, does not serialize this copy; the subclasses' own
     * SerializedName targetUri field is the one that appears in JSON.
     */
    @Transient
    private val storedTargetUri: String = targetUri

    override val targetUri: String
        get() = storedTargetUri

    override fun toString() = "SearchValue{targetUri='$targetUri'}"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storedTargetUri)
    }

    class SearchValueCreator : Parcelable.Creator<SearchValue> {

        override fun createFromParcel(parcel: Parcel) =
            SearchValue(
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<SearchValue>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchValue> = SearchValueCreator()
    }
}
