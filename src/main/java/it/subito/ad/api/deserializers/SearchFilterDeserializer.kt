package it.subito.ad.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import search3.AdSearchFilter
import search3.BooleanSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

/**
 * Picks the concrete search filter type from the fields present in the JSON.
 */
class SearchFilterDeserializer : JsonDeserializer<AdSearchFilter> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): AdSearchFilter {
        val jsonObject = json.asJsonObject

        // Each type is read from the same object with absent fields left null, so the order of
        // checks decides the type. An object with min or max is a range even if it also has
        // values.
        val range = context.deserialize<RangeSearchFilter>(jsonObject, RangeSearchFilter::class.java)
        if (range.minFilterValue != null || range.maxFilterValue != null) {
            return range // it's a range filter ({min,max}
        }

        // A "values" field wins over a single "value".
        val multiple = context.deserialize<MultipleSearchFilter>(jsonObject, MultipleSearchFilter::class.java)
        if (multiple?.values != null) {
            return multiple // it's a multi values filter
        }

        // An object with none of the checked fields becomes a BooleanSearchFilter.
        val single = context.deserialize<SingleSearchFilter>(jsonObject, SingleSearchFilter::class.java)
        if (single?.value != null) {
            return single // it's a single value filter
        }

        // return the boolean as last resort
        return context.deserialize<BooleanSearchFilter>(jsonObject, BooleanSearchFilter::class.java)!!
    }
}
