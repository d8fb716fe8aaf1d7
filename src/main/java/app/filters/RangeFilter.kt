/*
 * Range filter whose minimum and maximum bounds are each a ListFilter.
 */
package app.filters

data class RangeFilter(val uri: String, val minimum: ListFilter, val maximum: ListFilter) :
    LabelledItem(uri)
