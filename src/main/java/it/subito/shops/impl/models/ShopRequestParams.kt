/*
 * Holds the parameters of a shop search, turns them into a flat map of query parameters, and
 * passes between Android components as a Parcelable. Builder sets the fields, and toBuilder copies
 * an instance back into a Builder so it can be changed and rebuilt. Builder keeps geo and
 * locationRequestParams mutually exclusive: each setter clears the other, and build throws if both
 * still hold a real value.
 */
package it.subito.shops.impl.models

import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import it.subito.shops.api.models.ShopType
import search.SearchParams

class ShopRequestParams(
    val geo: Geo,
    val locationRequestParams: LocationRequestParams?,
    val shopType: ShopType?,
    private val sortOrder: SortOrder,
    private val userId: String?,
    val query: String?,
    private val querySubjectOnly: Boolean
) : Parcelable, SearchParams {

    enum class SortOrder(val value: String) {
        ADSDESC("adsdesc")
    }

    /**
     * Copies every field, so changes made through the Builder affect only the newly built
     * instance.
     */
    fun toBuilder() =
        Builder(
            geo,
            locationRequestParams,
            shopType,
            sortOrder,
            userId,
            query,
            querySubjectOnly
        )

    /**
     * A null userId, query or locationRequestParams adds no keys. Later puts replace earlier
     * values for the same key, so "sort" and "qso" go last and always win. querySubjectOnly is
     * sent as "true" or "false".
     */
    fun toMap(): Map<String, String> =
        hashMapOf<String, String>().apply {
            userId?.let { put("uid", it) }
            query?.let { put("q", it) }
            locationRequestParams?.let { putAll(it.toParamMap()) }
            // ALL_CATEGORIES is the value build uses when shopType is null, and it adds no
            // category keys.
            shopType
                ?.takeIf { it != ShopType.ALL_CATEGORIES }
                ?.let { putAll(it.categorySearchValue.toMap()) }
            putAll(geo.toQueryMap())
            put("sort", sortOrder.value)
            put("qso", querySubjectOnly.toString())
        }

    class Builder internal constructor(
        private var geo: Geo?,
        private var locationRequestParams: LocationRequestParams?,
        private var shopType: ShopType?,
        private var sortOrder: SortOrder,
        private var userId: String?,
        private var query: String?,
        private var querySubjectOnly: Boolean
    ) {
        fun setUserId(userId: String?) {
            this.userId = userId
        }

        fun setQuery(query: String?) {
            this.query = query
        }

        /**
         * Can only switch the flag on; once it is true, this Builder cannot turn it off.
         */
        fun setQuerySubjectOnly() {
            querySubjectOnly = true
        }

        fun setShopType(shopType: ShopType?) {
            this.shopType = shopType
        }

        /**
         * Whichever of setGeo and setLocationRequestParams runs last decides the location source.
         */
        fun setGeo(geo: Geo) {
            this.geo = geo
            locationRequestParams = null
        }

        /**
         * Uses Geo.EMPTY rather than null. For example, setGeo(g) followed by
         * setLocationRequestParams(p) builds with Geo.EMPTY and p.
         */
        fun setLocationRequestParams(locationRequestParams: LocationRequestParams?) {
            this.locationRequestParams = locationRequestParams
            geo = Geo.EMPTY
        }

        fun build(): ShopRequestParams {
            // A null or EMPTY geo counts as no geo. The check can fail only when the Builder
            // started with both values set and neither setter ran afterwards.
            if (geo != null && geo != Geo.EMPTY && locationRequestParams != null) {
                throw IllegalStateException("Geo and LocationRequestParams should be mutually exclusive!!!")
            }
            // Built instances always have a non-null shopType and geo, but one read from a parcel
            // may carry a null shopType.
            val shopType = this.shopType ?: ShopType.ALL_CATEGORIES
            val geo = this.geo ?: Geo.EMPTY
            return ShopRequestParams(
                geo,
                locationRequestParams,
                shopType,
                sortOrder,
                userId,
                query,
                querySubjectOnly
            )
        }
    }

    /**
     * Compares the same seven fields that hashCode combines, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopRequestParams) return false

        if (userId != other.userId) return false
        if (query != other.query) return false
        if (shopType != other.shopType) return false
        if (geo != other.geo) return false
        if (sortOrder != other.sortOrder) return false
        if (querySubjectOnly != other.querySubjectOnly) return false
        if (locationRequestParams != other.locationRequestParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (shopType?.hashCode() ?: 0)
        result = 31 * result + geo.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + querySubjectOnly.hashCode()
        result = 31 * result + (locationRequestParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopRequestParams(userId=$userId, query=$query, shopType=$shopType, geo=$geo, sortOrder=$sortOrder, querySubjectOnly=$querySubjectOnly, locationRequestParams=$locationRequestParams)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel has no field names, so this order must match createFromParcel exactly. sortOrder is
     * stored by its enum name and the boolean as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(userId)
            writeString(query)
            writeParcelable(shopType, flags)
            writeParcelable(geo, flags)
            writeString(sortOrder.name)
            writeInt(if (querySubjectOnly) 1 else 0)
            writeParcelable(locationRequestParams, flags)
        }
    }

    class ShopRequestParamsCreator : Parcelable.Creator<ShopRequestParams> {
        override fun createFromParcel(parcel: Parcel): ShopRequestParams {
            val userId = parcel.readString()
            val query = parcel.readString()
            val shopType = parcel.readParcelable<ShopType>(ShopRequestParams::class.java.classLoader)
            val geo = parcel.readParcelable<Geo>(ShopRequestParams::class.java.classLoader)!!
            // valueOf throws IllegalArgumentException unless the stored name matches a current
            // SortOrder constant.
            val sortOrder = SortOrder.valueOf(parcel.readString()!!)
            val querySubjectOnly = parcel.readInt() != 0
            val locationRequestParams =
                parcel.readParcelable<LocationRequestParams>(ShopRequestParams::class.java.classLoader)
            return ShopRequestParams(
                geo,
                locationRequestParams,
                shopType,
                sortOrder,
                userId,
                query,
                querySubjectOnly
            )
        }

        override fun newArray(size: Int): Array<ShopRequestParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ShopRequestParamsCreator()
    }
}
