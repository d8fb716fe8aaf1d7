/*
 * Lets a TownLocation, a Location2 that holds a region, a province and a town, be read and written
 * through kotlinx.serialization by its own serializer. The data class points at
 * TownLocationSerializer, whose descriptor lists the three elements at indexes 0 to 2. serialize
 * opens a structure, lets the companion's writeSelf write the elements in index order, then closes
 * it. deserialize reads the elements back in one fixed pass or by index, records each one in a bit
 * mask, and builds the object only when all three have arrived.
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TownLocationSerializer::class) data class TownLocation(
    override val region: Region2,
    override val province: Province,
    override val town: Town2,
) : Location2(), RegionHolder, ProvinceProvider, TownHolder {
    internal companion object  {
        
        /**
         * Writes each property as a nested element with the same serializers that childSerializers
         * reports, so each index and its serializer must stay in step with the descriptor and with
         * deserialize.
         */
        fun writeSelf(`self`: TownLocation, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            output.encodeSerializableElement(`serialDesc`, 0, search3.Region2.serializer(), `self`.`region`)
            output.encodeSerializableElement(`serialDesc`, 1, search3.Province.serializer(), `self`.`province`)
            output.encodeSerializableElement(`serialDesc`, 2, search3.Town2.serializer(), `self`.`town`)
        }
    }
}

@Deprecated("") internal object TownLocationSerializer : GeneratedSerializer<TownLocation> {
    /**
     * The order of the elements here fixes the indexes 0, 1 and 2 used everywhere else, and none
     * of the three is optional, so none may be left out of the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("it.subito.ad.api.search.TownLocation", this, 3).apply {
        addElement("region", false)
        addElement("province", false)
        addElement("town", false)
    }
    
    override fun deserialize(decoder: Decoder): TownLocation  {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var `region`: Region2? = null
        var `province`: Province? = null
        var `town`: Town2? = null
        // Bit mask of the elements read: 1 for region, 2 for province and 4 for town.
        var seen = 0
        // A format that decodes sequentially supplies every element in descriptor order, so all
        // three are read directly and the mask is set to 7 at once.
        if (input.decodeSequentially()) {
            `region` = input.decodeSerializableElement(desc, 0, Region2.serializer(), null)
            `province` = input.decodeSerializableElement(desc, 1, Province.serializer(), null)
            `town` = input.decodeSerializableElement(desc, 2, Town2.serializer(), null)
            seen = 7
        } else {
            // Otherwise the input names each element by index until DECODE_DONE, in any order, and
            // a repeated key passes the value read earlier back to the element serializer as the
            // previous value.
            var idx: Int = input.decodeElementIndex(desc)
            while (idx != CompositeDecoder.DECODE_DONE) {
                when (idx) {
                    0 -> {
                        `region` = input.decodeSerializableElement(desc, 0, Region2.serializer(), `region`)
                        seen = seen or 1
                    }
                    1 -> {
                        `province` = input.decodeSerializableElement(desc, 1, Province.serializer(), `province`)
                        seen = seen or 2
                    }
                    2 -> {
                        `town` = input.decodeSerializableElement(desc, 2, Town2.serializer(), `town`)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(idx)
                }
                idx = input.decodeElementIndex(desc)
            }
        }
        // endStructure runs before the check, so a missing element is reported only after the
        // whole object has been read. Example: input with a region and a town but no province
        // leaves seen at 1 or 4 = 5, and 5 and 7 = 5, which is not 7, so a missing-field error is
        // raised.
        input.endStructure(desc)
        // Every element is required.
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, desc)
        // These non-null assertions cannot fail, because the mask check above proves that each
        // variable was assigned.
        return TownLocation(
            `region`!!, `province`!!, `town`!!
        )
    }
    
    override fun serialize(encoder: Encoder, obj: TownLocation)  {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        TownLocation.writeSelf(`obj`, output, desc)
        output.endStructure(desc)
    }
    
    /**
     * Same serializers, in the same order, as the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(search3.Region2.serializer(), search3.Province.serializer(), search3.Town2.serializer())
}
