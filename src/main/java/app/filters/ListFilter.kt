/*
 * Filter backed by a datasource, optionally allowing more than one selected value.
 */
package app.filters

data class ListFilter(
    val uri: String,
    val datasource: String,
    val queryString: String,
    val allowMultipleSelection: Boolean
) : LabelledItem(uri)
