/*
 * Converts a Date to and from text of the form yyyy-MM-dd'T'HH:mm:ss in UTC. One shared
 * SimpleDateFormat is used, and every call locks it.
 */
package serialization.dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer/deserializer of [Date] in the UTC timezone in the format "yyyy-MM-ddTHH:mm:ss".
 */
object UtcDateSerializer : KSerializer<Date> {

    /**
     * The quoted T is a literal separator. The pattern has no milliseconds, so a round trip
     * truncates to whole seconds.
     */
    private val formatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss",
        Locale.ITALY
    ).apply {
        // Fixing the zone to UTC makes output independent of the device zone: Date(0) always
        // serializes as 1970-01-01T00:00:00.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val stringDate = decoder.decodeString()
        // The fallback to the current time applies only if parse returns null. Text that does not
        // match the pattern throws ParseException instead.
        return synchronized(formatter) { formatter.parse(stringDate) } ?: Date()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // SimpleDateFormat keeps a mutable internal calendar, so formatting shares the parser's
        // lock.
        val date = synchronized(formatter) { formatter.format(value) }
        encoder.encodeString(date)
    }
}
