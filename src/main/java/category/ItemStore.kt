package category

import ads.labels.RowItem

/**
 * Stores and looks up row items under a category and datasource pair.
 */
interface ItemStore {
    fun save(items: List<RowItem>, category: String, datasource: String)

    fun findItems(category: String, datasource: String): List<RowItem>?
}
