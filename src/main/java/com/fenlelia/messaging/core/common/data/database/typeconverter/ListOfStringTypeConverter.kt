/*
 * Converts lists of strings to and from JSON arrays for Room, with empty values standing in for
 * nulls in both directions.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import timber.log.Timber
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListOfStringTypeConverter {
    @TypeConverter
    fun listFromString(value: String?): List<String>? {
        // Null and empty text both return an empty list before Gson is called.
        if (value.isNullOrEmpty()) return listOf()

        val listType: Type = object : TypeToken<List<String>>() {}.type

        return try {
            GSON.fromJson(value, listType)
        } catch (e: JsonSyntaxException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "JsonSyntaxException with: $value")
            emptyList()
        }
    }

    @TypeConverter
    fun stringFromList(list: List<String>?): String = list?.let { GSON.toJson(it) } ?: "[]"
}

private val GSON: Gson = GsonBuilder().create()
