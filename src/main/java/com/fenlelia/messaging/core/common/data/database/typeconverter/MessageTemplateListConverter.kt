/*
 * Stores message template lists and single templates as JSON text for Room, and decodes the lists
 * back through a shared Gson. A null column or unparseable JSON reads back as an empty list, and
 * the parse error is logged with the raw value.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import timber.log.Timber
import androidx.room.TypeConverter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MessageTemplateListConverter private constructor(
    private val gson: Gson,
) {
    /**
     * Room calls this no-argument constructor, which hands the private constructor the file's
     * GSON.
     */
    constructor() : this(GSON)

    @TypeConverter
    fun listFromString(value: String?): List<MessageTemplate> =
        value
            ?.let {
                val listType: Type = object : TypeToken<List<MessageTemplate>>() {}.type
                try {
                    gson.fromJson(value, listType)
                } catch (e: JsonSyntaxException) {
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(e, "listFromString: JsonSyntaxException %s", value)
                    // Returning an empty list keeps a corrupt stored value from throwing out of
                    // the Room read.
                    emptyList()
                }
            }
            ?: emptyList()

    @TypeConverter
    fun stringFromList(templatesList: List<MessageTemplate>?): String? = templatesList?.let { gson.toJson(templatesList) }

    @TypeConverter
    fun stringFromObject(template: MessageTemplate?): String? = template?.let { gson.toJson(template) }
}

/**
 * One instance per file is reused by every converter object Room creates from this class.
 */
private val GSON: Gson = GsonBuilder().create()
