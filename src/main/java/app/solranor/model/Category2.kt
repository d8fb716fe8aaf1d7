/*
 * Holds a category parsed from JSON by Gson, with its level in a hierarchy, its parent id and a
 * price map keyed by ad type. Equality and hashing use the id only, while ordering uses the name,
 * so categories sort alphabetically but match by id.
 */
package app.solranor.model

import com.google.gson.annotations.SerializedName

class Category2 : JsonModel(), Comparable<Category2> {

    // Properties
    // ---------------------------------------------------------------------------------------------
    val isTopLevel: Boolean
        get() = level == 0

    /**
     * A single "0" value anywhere in the map makes every price invalid, while a null map counts as
     * valid.
     */
    val isPriceValid: Boolean
        get() = prices == null || !prices.values.contains("0")
    // ---------------------------------------------------------------------------------------------

    // Variables
    // ---------------------------------------------------------------------------------------------
    @SerializedName(value = "id")
    val categoryId: Int? = null

    @SerializedName(value = "index")
    private val index: Int = 0

    @SerializedName(value = "level")
    private val level: Int = 0

    @SerializedName(value = "name")
    val name: String? = null

    @SerializedName(value = "parent")
    val parentId: Int? = null

    @SerializedName(value = "price")
    private val prices: Map<String, String>? = null
    // ---------------------------------------------------------------------------------------------

    fun getPriceFor(adType: String): String? {
        // Example: prices {sale=10} gives "10" for sale and "0" for rent. Prices {sale=10, rent=0}
        // give "0" for both, because the whole map is invalid. A null map always gives "0".
        if (isPriceValid) {
            if (prices != null && prices.containsKey(key = adType)) {
                return prices[adType]
            }
        }
        return "0"
    }

    override fun toString(): String =
        "Category(" +
            "id=$categoryId, " +
            "index=$index, " +
            "level=$level, " +
            "name=$name, " +
            "parent=$parentId, " +
            "price=$prices)"

    override fun equals(other: Any?) =
        when {
            // A null id makes this unequal to every Category2, and hashCode maps a null id to 0.
            other is Category2 -> categoryId != null && categoryId == other.categoryId
            else -> false
        }

    override fun hashCode(): Int =
        categoryId?.hashCode() ?: 0

    override fun compareTo(other: Category2) =
        compareValues(name, other.name)
}
