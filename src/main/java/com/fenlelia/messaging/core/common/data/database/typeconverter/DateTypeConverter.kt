/*
 * Stores Date values as epoch-millisecond Long columns; a null column reads back as the current
 * time, not null.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date = value?.let { Date(value) } ?: Date()
}
