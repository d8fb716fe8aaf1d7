/*
 * Writes a Date as one long holding milliseconds since the Unix epoch and reads it back through
 * the Date(long) constructor. The round trip keeps the exact instant.
 */
package serialization.dates

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer/deserializer of [Date] in the form of a long that represents a Unix timestamp.
 */
object EpochDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Date {
        // The long is taken as milliseconds, so 1000 decodes to one second after the epoch.
        return Date(decoder.decodeLong())
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }
}
