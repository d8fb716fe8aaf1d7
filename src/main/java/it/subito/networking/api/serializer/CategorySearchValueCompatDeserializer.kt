package it.subito.networking.api.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import it.subito.networking.api.model.CategorySearchValue
import java.lang.reflect.Type

/**
 * Compatibility deserializer that allows to parse a [CategorySearchValue]
 * from both new and older API responses.
 *
 * Older responses carry a "macroCategoryId" field next to a single "value":
 * in that case a CategorySearchValue of type "c" is built from that value.
 * Any other object is parsed by a plain Gson instance.
 */
class CategorySearchValueCompatDeserializer : JsonDeserializer<CategorySearchValue> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CategorySearchValue {
        val jsonObject = json.asJsonObject
        return if (jsonObject.has(FIELD_MACRO_CATEGORY_ID)) {
            // Old format: the single "value" string becomes both the value and the only macro
            // category id, so "12" yields value "12" and ids ["12"]. A missing "value" throws.
            val categorySearchIds = listOf(jsonObject[FIELD_VALUE].asString)
            CategorySearchValue(
                type = "c",
                value = categorySearchIds.joinToString(","),
                macroCategoryIds = categorySearchIds
            )
        } else {
            // A plain Gson has no adapter registered for this type, so it parses the object field
            // by field instead of calling this deserializer again.
            Gson().fromJson(json, typeOfT)
        }
    }

    companion object {
        const val FIELD_MACRO_CATEGORY_ID = "macroCategoryId"
        const val FIELD_VALUE = "value"
    }
}
