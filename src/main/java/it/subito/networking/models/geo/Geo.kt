/*
 * Geo models a location made of optional parts. It is read from JSON with kotlinx.serialization
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable object is
 * preceded by an int flag, 0 for null and 1 for present, while the label travels as a nullable
 * string. toBuilder gives a mutable copy that build turns back into a Geo, and toQueryMap turns
 * region, city, town and radius distance into search parameters.
 */
package it.subito.networking.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.Searchable

@Serializable
data class Geo(
    val city: City? = null,
    val label: String? = null,
    val region: Region? = null,
    val town: Town? = null,
    val zone: Zone? = null,
    val map: Map? = null,
    @SerialName("original_region")
    val originalRegion: Region? = null,
    @SerialName("radius_distance")
    val geoRadiusDistance: GeoRadiusDistance? = null
) : Parcelable, Searchable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geo> {

            // This reads in exactly the order writeToParcel writes. For a Geo holding only a town,
            // the stream is 0, null string, 0, 1, town data, 0, 0, 0, which gives back a Geo with
            // only the town set. A flag of 0 yields null without reading further. City's creator
            // comes from parcelableCreator instead of a CREATOR field.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Geo(
                    city = if (readInt() == 0) null else parcelableCreator<City>().createFromParcel(this),
                    label = readString(),
                    region = if (readInt() == 0) null else Region.CREATOR.createFromParcel(this),
                    town = if (readInt() == 0) null else Town.CREATOR.createFromParcel(this),
                    zone = if (readInt() == 0) null else Zone.CREATOR.createFromParcel(this),
                    map = if (readInt() == 0) null else Map.CREATOR.createFromParcel(this),
                    originalRegion = if (readInt() == 0) null else Region.CREATOR.createFromParcel(this),
                    geoRadiusDistance = if (readInt() == 0)
                        null
                    else GeoRadiusDistance.CREATOR.createFromParcel(this)
                )
            }

            // The returned array has size slots, all null.
            override fun newArray(size: Int) = arrayOfNulls<Geo>(size)
        }
        /**
         * Under data-class equality, any Geo whose fields are all null equals EMPTY. ITALY is
         * built the same way, so EMPTY == ITALY is true.
         */
        @JvmField
        val EMPTY: Geo = Geo()

        /** The whole country: a search with no town, city or region covers all of Italy. */
        @JvmField
        val ITALY: Geo = Geo()
    }

    /**
     * Coordinates and zoom are kept as strings, and zip maps to the JSON name zipcode. Inside Geo
     * this nested Map hides kotlin.collections.Map, which is why toQueryMap spells out the full
     * type name.
     */
    @Serializable
    data class Map(
        val address: String? = null,
        val latitude: String? = null,
        val zoom: String? = null,
        val longitude: String? = null,
        @SerialName("zipcode")
        val zip: String? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Map> {
                // The five strings are positional, in the order address, latitude, zoom,
                // longitude, zip, matching writeToParcel. No presence flags are needed because
                // readString restores null values.
                override fun createFromParcel(parcel: Parcel): Map {
                    return Map(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Map>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(address)
            dest.writeString(latitude)
            dest.writeString(zoom)
            dest.writeString(longitude)
            dest.writeString(zip)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Adding a field means writing it here and reading it in createFromParcel at the same
     * position. Otherwise every later field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city.writeToParcel(dest, flags)
        }
        // Label gets no flag because writeString itself encodes null.
        dest.writeString(label)
        if (region == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        }
        if (town == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            town.writeToParcel(dest, flags)
        }
        if (zone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            zone.writeToParcel(dest, flags)
        }
        if (map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            map.writeToParcel(dest, flags)
        }
        if (originalRegion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originalRegion.writeToParcel(dest, flags)
        }
        if (geoRadiusDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            geoRadiusDistance.writeToParcel(dest, flags)
        }
    }

    /**
     * The setters return Unit, so calls cannot be chained. Calling build on a fresh Builder gives
     * a Geo equal to EMPTY.
     */
    class Builder {

        private var city: City? = null
        private var label: String? = null
        private var region: Region? = null
        private var town: Town? = null
        private var zone: Zone? = null
        private var map: Map? = null
        private var originalRegion: Region? = null
        private var geoRadiusDistance: GeoRadiusDistance? = null

        fun build() = Geo(
            city,
            label,
            region,
            town,
            zone,
            map,
            originalRegion,
            geoRadiusDistance
        )

        fun setCity(city: City?) {
            this.city = city
        }

        fun setLabel(label: String?) {
            this.label = label
        }

        fun setMap(map: Map?) {
            this.map = map
        }

        fun setOriginalRegion(originalRegion: Region?) {
            this.originalRegion = originalRegion
        }

        fun setGeoRadiusDistance(geoRadiusDistance: GeoRadiusDistance?) {
            this.geoRadiusDistance = geoRadiusDistance
        }

        fun setRegion(region: Region?) {
            this.region = region
        }

        /**
         * Add town to Geo
         */
        fun setTown(town: Town?) {
            this.town = town
        }

        fun setZone(zone: Zone?) {
            this.zone = zone
        }
    }

    /**
     * Every field is copied, so build on the result equals this Geo. The order of the setter calls
     * has no effect.
     */
    fun toBuilder(): Builder {
        return Builder().apply {
            setTown(this@Geo.town)
            setCity(this@Geo.city)
            setRegion(this@Geo.region)
            setOriginalRegion(this@Geo.originalRegion)
            setZone(this@Geo.zone)
            setLabel(this@Geo.label)
            setMap(this@Geo.map)
            setGeoRadiusDistance(this@Geo.geoRadiusDistance)
        }
    }

    /**
     * Parts that are missing are left out, so EMPTY yields an empty map.
     */
    override fun toQueryMap(): kotlin.collections.Map<String, String> {
        return buildMap {
            // The city is only sent together with its region
            region?.key?.also {
                put("r", it)
                // Given a region key and a city key, both r and ci are put. A city with no region,
                // or a region whose key is null, puts neither.
                city?.key?.also { key ->
                    put("ci", key)
                }
            }
            // Town is added whether or not a region is present.
            town?.key?.also {
                put("to", it)
            }
            // The radius entries are merged last, so any key they share with r, ci or to
            // overwrites the earlier value.
            geoRadiusDistance?.apply {
                putAll(this.toQueryMap())
            }
        }
    }

}
