/*
 * Category data whose Category3 getters read its fields: type from defaultAdType, slug from
 * friendlyName, filters from adTypes, sort options from sortingList.
 */
package app.category2

data class Category2(
    private val id: String,
    val defaultAdType: String,
    val adTypes: List<String>,
    val sortingList: List<String>,
    val friendlyName: String,
    val supportsCityZones: Boolean,
    val macroCategoryId: String
) : Category3 {

    /**
     * The id property is private, but this getter exposes it.
     */
    override fun getId(): String {
        return id
    }
    override fun getType(): String {
        return defaultAdType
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

}
