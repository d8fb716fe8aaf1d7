/*
 * Lists four kinds of filter search: single, multiple, boolean and range.
 */
package toggles.listing

enum class FilterSearchType {
    SingleSearchType,
    MultipleSearchType,
    BooleanSearchType,
    RangeSearchType
}
