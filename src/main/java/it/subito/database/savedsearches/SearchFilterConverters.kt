/*
 * Room type converters that turn each of the four filter lists of a saved search into a JSON
 * string column and back. All of them share one Json instance, and every decoder maps a null
 * column to an empty list.
 */
package it.subito.database.savedsearches

import androidx.room.TypeConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class SearchFilterConverters {

    /**
     * With unknown keys ignored, stored JSON that has extra fields still decodes instead of
     * throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * serializer() is resolved from the declared List element type, so an empty list encodes as
     * [].
     */
    @TypeConverter
    fun encodeBooleanSearchFilters(list: List<BooleanSearchFilterEntity>): String =
        json.encodeToString(serializer(), list)

    @TypeConverter
    fun encodeMultipleSearchFilters(list: List<MultipleSearchFilterEntity>): String =
        json.encodeToString(serializer(), list)

    @TypeConverter
    fun encodeRangeSearchFilters(list: List<RangeSearchFilterEntity>): String =
        json.encodeToString(serializer(), list)

    @TypeConverter
    fun encodeSingleSearchFilters(list: List<SingleSearchFilterEntity>): String =
        json.encodeToString(serializer(), list)

    /**
     * A null column gives an empty list; malformed JSON is not caught here and throws a
     * SerializationException.
     */
    @TypeConverter
    fun decodeBooleanSearchFilters(booleanSearchFiltersString: String?): List<BooleanSearchFilterEntity> =
        booleanSearchFiltersString?.let {
            json.decodeFromString(serializer(), it)
        } ?: emptyList()

    @TypeConverter
    fun decodeMultipleSearchFilters(multipleSearchFiltersString: String?): List<MultipleSearchFilterEntity> =
        multipleSearchFiltersString?.let {
            json.decodeFromString(serializer(), it)
        } ?: emptyList()

    @TypeConverter
    fun decodeRangeSearchFilters(rangeSearchFiltersString: String?): List<RangeSearchFilterEntity> =
        rangeSearchFiltersString?.let {
            json.decodeFromString(serializer(), it)
        } ?: emptyList()

    /**
     * The element type to decode is taken from the declared return type, matching
     * encodeSingleSearchFilters.
     */
    @TypeConverter
    fun decodeSingleSearchFilters(singleSearchFiltersString: String?): List<SingleSearchFilterEntity> =
        singleSearchFiltersString?.let {
            json.decodeFromString(serializer(), it)
        } ?: emptyList()
}
