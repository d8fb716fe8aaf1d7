/*
 * Gives the Location2 subtype UnknownLocation a serializer that carries a single Int element,
 * which defaults to 0. writeSelf skips that element when it holds its default, unless the encoder
 * asks for defaults. deserialize accepts input with or without the element, so an empty object
 * decodes to an instance holding 0.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// A data class needs at least one constructor property.
@Serializable(with = UnknownLocationSerializer::class) internal data class UnknownLocation(private val _useless: Int = 0) : Location2() {
    
    internal companion object  {
        
        fun writeSelf(`self`: UnknownLocation, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            // The value is written only when it differs from 0 or when the encoder is set to
            // encode default values; otherwise the structure is written with no elements.
            if (`output`.shouldEncodeElementDefault(`serialDesc`, 0) || `self`.`_useless` != 0)
                output.encodeIntElement(`serialDesc`, 0, `self`.`_useless`)
        }
    }
}

@Deprecated("") internal object UnknownLocationSerializer : GeneratedSerializer<UnknownLocation> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("it.subito.ad.api.search.UnknownLocation", this, 1).apply {
        // Marking the element optional is what lets deserialize succeed when it is absent.
        addElement("_useless", true)
    }
    
    override fun deserialize(decoder: Decoder): UnknownLocation  {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Starts at the constructor default, so the result holds 0 if the key never appears; no
        // mask is kept because no element is required.
        var `_useless`: Int = 0
        if (input.decodeSequentially()) {
            `_useless` = input.decodeIntElement(desc, 0)
        } else {
            var idx: Int = input.decodeElementIndex(desc)
            while (idx != CompositeDecoder.DECODE_DONE) {
                when (idx) {
                    // A repeated key overwrites the earlier value, so the last one read wins.
                    0 -> `_useless` = input.decodeIntElement(desc, 0)
                    else -> throw UnknownFieldException(idx)
                }
                idx = input.decodeElementIndex(desc)
            }
        }
        input.endStructure(desc)
        return UnknownLocation(
            `_useless`
        )
    }
    
    override fun serialize(encoder: Encoder, obj: UnknownLocation)  {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        UnknownLocation.writeSelf(`obj`, output, desc)
        output.endStructure(desc)
    }
    
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(IntSerializer)
}
