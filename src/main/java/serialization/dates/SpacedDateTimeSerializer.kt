package serialization.dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer/deserializer of [Date] in the format "yyyy-MM-dd HH:mm:ss" with the Italian locale.
 */
object SpacedDateTimeSerializer : KSerializer<Date> {

    /**
     * Shared by every decoding thread, and SimpleDateFormat is not thread-safe: parse and format hold its lock.
     * No time zone is set, so text is read and written in the JVM's default zone. The same instant
     * can serialize differently on devices in different zones.
     */
    private val formatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.ITALY
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val stringDate = decoder.decodeString()
        // Text that does not match the pattern throws ParseException. The current time is used
        // only when parse yields null.
        return synchronized(formatter) { formatter.parse(stringDate) } ?: Date()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val date = synchronized(formatter) { formatter.format(value) }
        encoder.encodeString(date)
    }
}
