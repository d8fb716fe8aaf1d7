/*
 * A Category3 for a top-level category that holds its child Category2 list. getType is fixed to
 * "s". equals, hashCode and toString are written by hand and replace the data-class versions.
 */
package app.category2

data class MacroCategory(
    // L'id della macrocategoria
    private val id: String,
    private val friendlyName: String,
    private val adTypes: List<String>,
    private val sortingList: List<String>,
    val categories: List<Category2>
) : Category3 {


    override fun getId(): String {
        return id
    }
    override fun getType(): String {
        return "s"
    }
    override fun getSlug(): String {
        return friendlyName
    }
    override fun getFilters(): List<String> {
        return adTypes
    }
    override fun getSortOptions(): List<String> {
        return sortingList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MacroCategory

        // All five constructor fields are compared, including the child list. So two instances are
        // equal only if their children match element by element, in order.
        if (id != other.id) return false
        if (friendlyName != other.friendlyName) return false
        if (adTypes != other.adTypes) return false
        if (sortingList != other.sortingList) return false
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + friendlyName.hashCode()
        // The constant "s" adds the same amount to every hash, so equal objects still get equal
        // hashes.
        result = 31 * result + "s".hashCode()
        result = 31 * result + adTypes.hashCode()
        result = 31 * result + sortingList.hashCode()
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "MacroCategory(id=$id, friendlyName=$friendlyName, defaultAdType=s, adTypes=$adTypes, sortingList=$sortingList, categories=$categories)"
    }


}
