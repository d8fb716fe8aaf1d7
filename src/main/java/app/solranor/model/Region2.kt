/*
 * Holds a region parsed from JSON with its cities, which are matched by id and ordered by name.
 * The city array stays private and is searched only through findCity, which returns the first city
 * with the given id, or null when there is no array or no match.
 */
package app.solranor.model

import com.google.gson.annotations.SerializedName

class Region2(

    // Variables
    // ---------------------------------------------------------------------------------------------
    @SerializedName(value = "cities")
    private val cities: Array<City2>? = null,

    @SerializedName(value = "id")
    val regionId: Int? = 0,

    @SerializedName(value = "name")
    val name: String? = null

) : JsonModel(), Comparable<Region2> {
    // ---------------------------------------------------------------------------------------------

    // Methods
    // ---------------------------------------------------------------------------------------------
    fun findCity(cityId: Int): City2? =
        cities?.find { it.cityId == cityId }
    // ---------------------------------------------------------------------------------------------

    override fun toString(): String =
        "Region(cities=${cities.contentToString()}, id=$regionId, name=$name)"

    /**
     * A null id, which the type allows although it defaults to 0, makes this unequal to every
     * Region2, and hashCode returns 0 in that case.
     */
    override fun equals(other: Any?) =
        when {
            other is Region2 -> regionId != null && regionId == other.regionId
            else -> false
        }

    override fun hashCode(): Int =
        regionId?.hashCode() ?: 0

    /**
     * compareValues puts a null name before any non-null one, and equal names compare as 0 even
     * when the ids differ.
     */
    override fun compareTo(other: Region2) =
        compareValues(name, other.name)
}
