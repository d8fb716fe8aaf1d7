package app.fenlaTo.data

import androidx.room.TypeConverter
import java.util.Date

/**
 * The favourite sellers' table keeps each date as epoch milliseconds.
 */
class Converters {
    @TypeConverter
    fun dateToTimestampAllows(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
