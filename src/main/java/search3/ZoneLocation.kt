/*
 * Serializes ZoneLocation, the Location2 subtype that adds a Zone2 to a region, a province and a
 * town, through kotlinx.serialization. serialize hands the writing of elements to writeSelf in the
 * companion. deserialize reads the four elements at indexes 0 to 3, records each one in a four-bit
 * mask, and builds the object only when the mask is complete. The first three indexes and their
 * serializers match the layout used for TownLocation.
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

@Serializable(with = ZoneLocationSerializer::class) internal data class ZoneLocation(
    override val region: Region2,
    override val province: Province,
    override val town: Town2,
    override val zone: Zone2,
) : Location2(), RegionHolder, ProvinceProvider, TownHolder, ZoneHolder {
    internal companion object  {
        
        fun writeSelf(`self`: ZoneLocation, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            output.encodeSerializableElement(`serialDesc`, 0, search3.Region2.serializer(), `self`.`region`)
            output.encodeSerializableElement(`serialDesc`, 1, search3.Province.serializer(), `self`.`province`)
            output.encodeSerializableElement(`serialDesc`, 2, search3.Town2.serializer(), `self`.`town`)
            // The zone is written with the ZoneSerializer object itself, the same one named in
            // childSerializers and in deserialize, so all three places must change together.
            output.encodeSerializableElement(`serialDesc`, 3, search3.ZoneSerializer, `self`.`zone`)
        }
    }
}

@Deprecated("") internal object ZoneLocationSerializer : GeneratedSerializer<ZoneLocation> {
    /**
     * Four required elements; their order fixes the indexes 0 to 3 and the mask bits 1, 2, 4 and 8
     * used in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("it.subito.ad.api.search.ZoneLocation", this, 4).apply {
        addElement("region", false)
        addElement("province", false)
        addElement("town", false)
        addElement("zone", false)
    }
    
    override fun deserialize(decoder: Decoder): ZoneLocation  {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var `region`: Region2? = null
        var `province`: Province? = null
        var `town`: Town2? = null
        var `zone`: Zone2? = null
        // Bit mask of the elements read; 15 means all four are present.
        var seen = 0
        if (input.decodeSequentially()) {
            `region` = input.decodeSerializableElement(desc, 0, Region2.serializer(), null)
            `province` = input.decodeSerializableElement(desc, 1, Province.serializer(), null)
            `town` = input.decodeSerializableElement(desc, 2, Town2.serializer(), null)
            `zone` = input.decodeSerializableElement(desc, 3, ZoneSerializer, null)
            // Set at once, because a sequential decoder supplies all four elements in descriptor
            // order.
            seen = 15
        } else {
            // Otherwise the keys arrive by index in any order until DECODE_DONE; an index above 3
            // is rejected with UnknownFieldException, and a repeated key hands the value read
            // earlier to the element serializer as its previous value.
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
                    3 -> {
                        `zone` = input.decodeSerializableElement(desc, 3, ZoneSerializer, `zone`)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(idx)
                }
                idx = input.decodeElementIndex(desc)
            }
        }
        // Example: if only the zone is missing, seen is 1 or 2 or 4 = 7, and 7 and 15 = 7, which
        // is not 15, so a missing-field error is raised instead of building an object with a null
        // zone.
        input.endStructure(desc)
        // Every element is required.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, desc)
        // Each assertion holds, because every bit of the mask was checked above.
        return ZoneLocation(
            `region`!!, `province`!!, `town`!!, `zone`!!
        )
    }
    
    override fun serialize(encoder: Encoder, obj: ZoneLocation)  {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        ZoneLocation.writeSelf(`obj`, output, desc)
        output.endStructure(desc)
    }
    
    /**
     * The order must match the descriptor: region, province, town, zone.
     */
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(search3.Region2.serializer(), search3.Province.serializer(), search3.Town2.serializer(), search3.ZoneSerializer)
}
