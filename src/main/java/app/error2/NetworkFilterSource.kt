package app.error2

import app.filters.LabelledItem

/**
 * Every fetch wraps its outcome in a Result, so callers must handle failure explicitly.
 */
interface NetworkFilterSource {

    suspend fun fetchFilters(categoryId: String, type: String, searchString: String?, uriRequest: String, staticFilter: String?): Result<List<FilterConfigNetworkModel>>
    suspend fun fetchOptions(labelledItem: LabelledItem, searchString: String): Result<FilterValueListNetworkModel>
    suspend fun fetchFilteredValues(category: String, searchString: String, values: List<String>): Result<List<FilterValueNetworkModel>>
}
