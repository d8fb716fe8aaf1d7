/*
 * Models the town entries an autocomplete list can show as a sealed hierarchy of three variants.
 * Every variant exposes the same town, town id, province and province code, so callers can read
 * these without checking the subtype, and a when over the variants is exhaustive.
 */
package autocomplete.model

sealed class AutocompleteTownItem {
    abstract val town: String
    abstract val townId: String
    abstract val province: String
    abstract val provinceCode: String

    data class AutocompleteTown(
        override val town: String,
        override val townId: String,
        override val province: String,
        override val provinceCode: String,
    ) : AutocompleteTownItem()

    /**
     * This is the only variant with an extra field; as a data class property, searchKey takes part
     * in equals, hashCode and copy.
     */
    data class SearchAutocompleteTown(
        val searchKey: String,
        override val town: String,
        override val townId: String,
        override val province: String,
        override val provinceCode: String,
    ) : AutocompleteTownItem()

    data class SavedAutocompleteTown(
        override val town: String,
        override val townId: String,
        override val province: String,
        override val provinceCode: String,
    ) : AutocompleteTownItem()
}
