/*
 * Describes a shop search (place, sort, shop type, user and text query) and turns it into request
 * query parameters through toMap. Values are changed through the Builder returned by toBuilder.
 * Its setters keep a specific geo and location parameters from being set together, and build fills
 * in defaults for a missing geo and shop type. The type also parcels itself, and writeToParcel and
 * createFromParcel share a field order that differs from the constructor's.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.models.geo.Geo
import it.subito.networking.api.model.LocationRequestParams
import queryparams.QueryParamsProvider

/**
 * geo is non-null, and an empty area is expressed as Geo.EMPTY. createFromParcel relies on this
 * when it asserts that the geo it reads is not null.
 */
class ShopRequestParams(
    val geo: Geo,
    val locationRequestParams: LocationRequestParams?,
    private val sortOrder: SortOrder,
    val shopType: ShopType?,
    private val userId: String?,
    val query: String?,
    private val querySubjectOnly: Boolean
) : Parcelable, QueryParamsProvider {

    /**
     * Copies all seven current values into a new Builder; because the fields here are vals, calls
     * on that Builder leave this instance as it is.
     */
    fun toBuilder(): Builder {
        val builder = Builder(
            this.geo,
            this.locationRequestParams,
            this.sortOrder,
            this.shopType,
            this.userId,
            this.query,
            this.querySubjectOnly
        )
        return builder
    }

    /**
     * Adds parameters only for values that are set, then always adds geo, sort and qso.
     * HashMap.put replaces existing entries, so a key produced by geo or by the last two puts
     * overwrites the same key from an earlier entry.
     */
    override fun toMap(): Map<String, String> {
        val params = HashMap<String, String>()
        userId?.let { params.put("uid", it) }
        query?.let { params.put("q", it) }
        locationRequestParams?.let { params.putAll(it.toMap()) }
        // ALL_SHOP_TYPES adds no category filter, so a search over every type sends no category
        // parameters at all.
        shopType?.let { if (it != ShopType.ALL_SHOP_TYPES) params.putAll(it.categorySearchValue.toQueryParams()) }
        params.putAll(geo.toQueryParams())
        params.put("sort", sortOrder.value)
        // qso is always sent, as the text true or false.
        params.put("qso", querySubjectOnly.toString())
        return params
    }

    override fun describeContents() = 0

    /**
     * The write order here is userId, query, shopType, geo, sortOrder, querySubjectOnly,
     * locationRequestParams, not the constructor order. createFromParcel must read in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(query)
        // shopType gets a 0/1 presence flag before its own payload. A 0 makes the reader return
        // null without calling ShopType.CREATOR.
        if (shopType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shopType.writeToParcel(dest, flags)
        }
        dest.writeParcelable(geo, flags)
        // The enum is stored by its constant name and restored with valueOf, so renaming a
        // SortOrder constant makes parcels written under the earlier name fail to read.
        dest.writeString(sortOrder.name)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (querySubjectOnly) 1 else 0)
        dest.writeParcelable(locationRequestParams, flags)
    }

    /**
     * Compares all seven fields, the private ones included. Two params that produce the same map
     * can therefore still differ: for example, one with shopType null and one with ALL_SHOP_TYPES.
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

    /**
     * Hashes the same seven fields as equals with the 31 multiplier, and a null optional value
     * adds 0.
     */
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
        return "ShopRequestParams(" +
            "userId=" + userId +
            ", query=" + query +
            ", shopType=" + shopType +
            ", geo=" + geo +
            ", sortOrder=" + sortOrder +
            ", querySubjectOnly=" + querySubjectOnly +
            ", locationRequestParams=" + locationRequestParams +
            ")"
    }

    /**
     * Each constant's value is the text sent as the sort parameter in toMap; for example, ADSDESC
     * sends adsdesc.
     */
    enum class SortOrder(val value: String) {
        ADSDESC("adsdesc")
    }

    companion object CREATOR : Parcelable.Creator<ShopRequestParams> {
        override fun createFromParcel(source: Parcel): ShopRequestParams {
            val userId = source.readString()
            val query = source.readString()
            val shopType = if (source.readInt() == 0) null else ShopType.CREATOR.createFromParcel(source)
            val geo = source.readParcelable<Geo>(ShopRequestParams::class.java.classLoader)
            // The !! needs a sort name in the parcel, and writeToParcel always writes one because
            // sortOrder is non-null.
            val sortOrder = SortOrder.valueOf(source.readString()!!)
            val querySubjectOnly = source.readInt() != 0
            val locationRequestParams =
                source.readParcelable<LocationRequestParams>(ShopRequestParams::class.java.classLoader)
            // geo!! holds because the constructor's geo is non-null, so writeToParcel never writes
            // a null geo.
            return ShopRequestParams(
                geo!!,
                locationRequestParams,
                sortOrder,
                shopType,
                userId,
                query,
                querySubjectOnly
            )
        }

        override fun newArray(size: Int): Array<ShopRequestParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds mutable copies of every field. geo and shopType may be null here and get their
     * defaults only in build.
     */
    class Builder(
        private var geo: Geo?,
        private var locationRequestParams: LocationRequestParams?,
        private var sortOrder: SortOrder,
        private var shopType: ShopType?,
        private var userId: String?,
        private var query: String?,
        private var querySubjectOnly: Boolean
    ) {

        /**
         * Choosing a geo clears any location parameters, so the setters never let the two coexist.
         */
        fun setGeo(geo: Geo) {
            this.geo = geo
            this.locationRequestParams = null
        }

        /**
         * Choosing location parameters resets geo to Geo.EMPTY, the one geo that build accepts
         * alongside them. Passing null leaves neither a location nor a specific geo.
         */
        fun setLocationRequestParams(locationRequestParams: LocationRequestParams?) {
            this.locationRequestParams = locationRequestParams
            this.geo = Geo.EMPTY
        }

        fun setQuery(query: String?) {
            this.query = query
        }

        /**
         * Only switches the flag on. Turning it off again takes a Builder constructed with false.
         */
        fun enableQuerySubjectOnly() {
            querySubjectOnly = true
        }

        /**
         * Takes a non-null type, so once a Builder holds a type this setter cannot reset it to
         * null.
         */
        fun setShopType(shopType: ShopType) {
            this.shopType = shopType
        }

        fun setUserId(userId: String?) {
            this.userId = userId
        }

        /**
         * Throws when a non-empty geo is combined with location parameters. The setters never
         * produce that state, so it can come only from constructor arguments, such as toBuilder on
         * an instance that holds both. After the check, a null geo becomes Geo.EMPTY and a null
         * shopType becomes ALL_SHOP_TYPES.
         */
        fun build(): ShopRequestParams {
            geo?.let {
                if (Geo.EMPTY != it && locationRequestParams != null) {
                    throw IllegalStateException("Geo and LocationRequestParams should be mutually exclusive!!!")
                }
            }
            return ShopRequestParams(
                geo ?: Geo.EMPTY,
                locationRequestParams,
                sortOrder,
                shopType ?: ShopType.ALL_SHOP_TYPES,
                userId,
                query,
                querySubjectOnly
            )
        }
    }
}
