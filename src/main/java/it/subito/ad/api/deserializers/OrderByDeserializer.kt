/*
 * Gson deserializer that turns a JSON object into a sort order keyed by its "value" string.
 */
package it.subito.ad.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import search3.SortOrder

/**
 * Reads the sort order from the "value" field, falling back to [SortOrder.DateDesc].
 */
class OrderByDeserializer : JsonDeserializer<SortOrder?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): SortOrder {
        val jsonObject = json.asJsonObject

        val value = jsonObject.get("value")
        // The default also applies when fromKey yields null for a key. asJsonObject throws if the
        // element is not an object.
        return value?.asString?.let {
            SortOrder.fromKey(it)
        } ?: SortOrder.DateDesc
    }
}
