package it.subito.networking.models.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import it.subito.networking.models.search.CategorySearchValue
import java.lang.reflect.Type

/**
 * Deserializes [CategorySearchValue], also accepting its old format that carries a macro category id.
 */
open class CategorySearchValueCompatDeserializer : JsonDeserializer<CategorySearchValue> {

    /**
     * Throws if json is not an object.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CategorySearchValue {
        val jsonObject = json.asJsonObject

        // The old format is recognised only by the presence of macroCategoryId. Its "value"
        // becomes qs, the value and the single category id.
        if (jsonObject.has(FIELD_MACRO_CATEGORY_ID)) {
            // A missing "value" makes get return null, and this call then throws.
            val valueId = jsonObject.get(FIELD_VALUE).asString

            return CategorySearchValue(
                qs = valueId,
                _value = valueId,
                categories = listOf(valueId)
            )
        }

        // A fresh Gson instance rather than the context, so this deserializer is not called again
        // on the same JSON.
        return Gson().fromJson(json, typeOfT)
    }

    companion object {
        const val FIELD_MACRO_CATEGORY_ID = "macroCategoryId"
        const val FIELD_VALUE = "value"
    }
}
