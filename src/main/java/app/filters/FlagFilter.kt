/*
 * Filter with a query string; its uri is passed to the LabelledItem base.
 */
package app.filters

data class FlagFilter(val uri: String, val queryString: String) :
    LabelledItem(uri)
