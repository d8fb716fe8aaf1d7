/*
 * Holds a city parsed from JSON and compares it by value on both its id and its name.
 */
package app.solranor.model

import com.google.gson.annotations.SerializedName

class City2(

    // Variables
    // ---------------------------------------------------------------------------------------------
    @SerializedName(value = "id")
    val cityId: Int = 0,

    @SerializedName(value = "name")
    val name: String? = null

) : JsonModel() {
    // ---------------------------------------------------------------------------------------------

    override fun toString(): String =
        "City(id=$cityId, name=$name)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City2) return false

        if (cityId != other.cityId) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Mixes, with the usual 31 multiplier, the same two fields that equals compares. A null name
     * adds 0 through Kotlin's nullable hashCode, so id 5 with a null name hashes to 155.
     */
    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + name.hashCode()
        return result
    }
}
