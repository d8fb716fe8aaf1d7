/*
 * Parcelable base type for search filters, identified by a target URI. Subclasses override
 * targetUri with their own serialized field and replace writeToParcel with their own layout.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import queryparams.QueryParamsProvider

open class SearchValue(@Transient private val _targetUri: String) : Parcelable, QueryParamsProvider {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchValue> = object : Parcelable.Creator<SearchValue> {

            override fun createFromParcel(`in`: Parcel): SearchValue {
                return SearchValue(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<SearchValue?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Open, so the getter returns a subclass's own targetUri field when one is declared.
     */
    open val targetUri: String
        get() = _targetUri

    override fun toString(): String {
            return "SearchValue{" +
                    "targetUri='" + targetUri + '\''.toString() +
                    '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only _targetUri. The subclasses shown override this without calling super, so their
     * parcels hold no copy of the base field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_targetUri)
    }
}
