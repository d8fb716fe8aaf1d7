/*
 * Thumbnail layouts, whose value is stored under "layout" in a listing's custom fields.
 */
package pulse.converters

enum class ListLayout(internal val value: String) {
    BIG("list_big_thumb"),
    SMALL("list_small_thumb"),
}
