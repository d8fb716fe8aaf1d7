/*
 * Converts java.util.Date to and from JSON strings for Gson, using the pattern yyyy-MM-dd HH:mm:ss
 * with the Italian locale in both directions.
 */
package it.subito.serialization.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTypeAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    @Throws(JsonParseException::class)
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): Date {
        return try {
            // A string that does not match the pattern raises ParseException, which is printed and
            // rethrown as JsonParseException so Gson reports a parse failure.
            getSimpleDateFormat().parse(json.asString)
        } catch (exp: ParseException) {
            exp.printStackTrace()
            throw JsonParseException(exp)
        }

    }

    override fun serialize(date: Date?, typeOfSrc: Type,
                           context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(getSimpleDateFormat().format(date))
    }

    /**
     * A new formatter is built on every call because SimpleDateFormat is not thread-safe, so one
     * adapter instance can serve several threads.
     */
    private fun getSimpleDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.ITALY)
    }

    companion object {
        private const val pattern = "yyyy-MM-dd HH:mm:ss"
    }
}
