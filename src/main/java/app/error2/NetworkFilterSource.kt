package app.error2

import ads.labels.RowItem
import app.core.Either
import app.filters.LabelledItem

/**
 * Every fetch wraps its outcome in an Either, so callers must handle failure explicitly.
 */
interface NetworkFilterSource {

    suspend fun fetchFilters(category: String, minDatasource: String, selectedMinValue: String?, maxDatasource: String, selectedMaxValue: String?): Either<ErrorType, Pair<List<RowItem>, List<RowItem>>>
    suspend fun fetchOptions(labelledItem: LabelledItem, categoryId: String): Boolean
    suspend fun fetchFilteredValues(datasource: String, category: String, values: List<String>): Either<ErrorType, List<RowItem>>
}
