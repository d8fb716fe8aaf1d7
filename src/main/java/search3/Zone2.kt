/*
 * Defines Zone2, a pair of strings for a zone's id and display value, together with the serializer
 * that maps it to and from kotlinx.serialization formats. The companion's writeSelf writes both
 * strings as elements 0 and 1. ZoneSerializer reads them back in one pass or by index, and uses a
 * two-bit mask to reject input in which either string is missing.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package search3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ZoneSerializer::class) data class Zone2(
    val zoneId: String,
    val displayValue: String,
) {
    /**
     * Replaces the data class default text, so the output shows the name Zone and the label id
     * instead of Zone2 and zoneId.
     */
    override fun toString(): String = "Zone(id=$zoneId, displayValue=$displayValue)"

    internal companion object  {
        
        fun writeSelf(`self`: Zone2, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            output.encodeStringElement(`serialDesc`, 0, `self`.`zoneId`)
            output.encodeStringElement(`serialDesc`, 1, `self`.`displayValue`)
        }
    }
}

@Deprecated("") internal object ZoneSerializer : GeneratedSerializer<Zone2> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("it.subito.ad.api.search.Zone", this, 2).apply {
        // The first element is named id in the encoded form even though the property is zoneId, so
        // input must use the key id; changing this string changes what the serializer reads and
        // writes.
        addElement("id", false)
        addElement("displayValue", false)
    }
    
    override fun deserialize(decoder: Decoder): Zone2  {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var `zoneId`: String? = null
        var `displayValue`: String? = null
        // Bit 1 marks zoneId and bit 2 marks displayValue; 3 means both are present.
        var seen = 0
        if (input.decodeSequentially()) {
            `zoneId` = input.decodeStringElement(desc, 0)
            `displayValue` = input.decodeStringElement(desc, 1)
            seen = 3
        } else {
            // The strings are read without any previous value, so when a key repeats, the later
            // value replaces the earlier one.
            var idx: Int = input.decodeElementIndex(desc)
            while (idx != CompositeDecoder.DECODE_DONE) {
                when (idx) {
                    0 -> {
                        `zoneId` = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        `displayValue` = input.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(idx)
                }
                idx = input.decodeElementIndex(desc)
            }
        }
        // Example: input with only the id key leaves seen at 1, and 1 and 3 = 1, which is not 3,
        // so a missing-field error is thrown after the structure is closed.
        input.endStructure(desc)
        // Every element is required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, desc)
        return Zone2(
            `zoneId`!!, `displayValue`!!
        )
    }
    
    override fun serialize(encoder: Encoder, obj: Zone2)  {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        Zone2.writeSelf(`obj`, output, desc)
        output.endStructure(desc)
    }
    
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(StringSerializer, StringSerializer)
}
