/*
 * Keeps row item lists in memory, keyed by category and datasource joined with an underscore;
 * saving the same pair again replaces the earlier list, and a pair never saved returns null.
 */
package category

import ads.labels.RowItem

class CategoryItemsCache : ItemStore {

    private val items: MutableMap<String, List<RowItem>> = mutableMapOf()

    override fun findItems(category: String, datasource: String): List<RowItem>? {
        return items["${category}_$datasource"]
    }

    override fun save(items: List<RowItem>, category: String, datasource: String) {
        this.items["${category}_$datasource"] = items
    }
}
