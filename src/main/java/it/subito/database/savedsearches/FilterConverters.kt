/*
 * Lets Room store lists of search filters as JSON text, one pair of converters for each filter
 * kind. Each pair uses a single shared Gson instance, serialising with toJson and rebuilding with
 * fromJson.
 */
package it.subito.database.savedsearches

import androidx.room.TypeConverter
import search3.BooleanSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class FilterConverters {

    private val gson = Gson()

    /**
     * This is the only reader whose parameter is nullable, so it also accepts a null column value.
     */
    @TypeConverter
    fun fromBooleanJson(booleanSearchFiltersJson: String?): List<BooleanSearchFilter> {
        // An anonymous TypeToken subclass keeps the full List<BooleanSearchFilter> type, which
        // erasure would otherwise lose, so Gson builds filter objects rather than generic maps.
        val type = object : TypeToken<List<BooleanSearchFilter>>() {}.type
        return gson.fromJson(booleanSearchFiltersJson, type)
    }

    @TypeConverter
    fun toBooleanJson(booleanSearchFilters: List<BooleanSearchFilter>) = gson.toJson(booleanSearchFilters)


    @TypeConverter
    fun fromMultipleJson(multipleSearchFilterJson: String): List<MultipleSearchFilter> {
        val type = object : TypeToken<List<MultipleSearchFilter>>() {}.type
        return gson.fromJson(multipleSearchFilterJson, type)
    }

    @TypeConverter
    fun toMultipleJson(multipleSearchFilters: List<MultipleSearchFilter>) = gson.toJson(multipleSearchFilters)

    @TypeConverter
    fun fromRangeJson(rangeSearchFilterJson: String): List<RangeSearchFilter> {
        val type = object : TypeToken<List<RangeSearchFilter>>() {}.type
        return gson.fromJson(rangeSearchFilterJson, type)
    }

    @TypeConverter
    fun toRangeJson(rangeSearchFilters: List<RangeSearchFilter>) = gson.toJson(rangeSearchFilters)

    @TypeConverter
    fun fromSingleJson(singleSearchFilterJson: String): List<SingleSearchFilter> {
        val type = object : TypeToken<List<SingleSearchFilter>>() {}.type
        return gson.fromJson(singleSearchFilterJson, type)
    }

    @TypeConverter
    fun toSingleJson(singleSearchFilters: List<SingleSearchFilter>) = gson.toJson(singleSearchFilters)
}
