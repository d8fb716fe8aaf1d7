/*
 * Converts string-keyed maps, whose values may or may not be nullable, to and from JSON objects
 * for Room. Null, empty or malformed text reads back as an empty map, and no error is logged.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Room type converter solution for Map<String, String>
 */
class MapTypeConverter {
    @TypeConverter
    fun mapFromString(value: String?): Map<String, String> {
        if (value.isNullOrEmpty()) return mapOf()

        return try {
            val mapType: Type = object : TypeToken<Map<String, String>>() {}.type
            // The elvis fallback covers Gson returning null, as it does for the JSON literal null;
            // for example, {"a":"1"} yields mapOf("a" to "1").
            GSON.fromJson(value, mapType) ?: mapOf()
        } catch (e: JsonSyntaxException) {
            mapOf()
        }
    }

    @TypeConverter
    fun mapFromStringNullableValue(value: String?): Map<String, String?> {
        if (value.isNullOrEmpty()) return mapOf()

        return try {
            val mapType: Type = object : TypeToken<Map<String, String?>>() {}.type
            GSON.fromJson(value, mapType) ?: mapOf()
        } catch (e: JsonSyntaxException) {
            mapOf()
        }
    }

    @TypeConverter
    fun stringFromMap(map: Map<String, String>?): String? = map?.let { GSON.toJson(it) }

    @TypeConverter
    fun stringFromMapNullableValue(map: Map<String, String?>?): String? = map?.let { GSON.toJson(it) }
}

private val GSON: Gson = GsonBuilder().create()
