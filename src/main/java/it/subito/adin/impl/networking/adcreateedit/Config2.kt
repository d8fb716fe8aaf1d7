// The serializer below is written against kotlinx.serialization's generated-serializer internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reading and writing go through ConfigSerializer. The names used in the data are the ones passed
 * to addElement in its descriptor, which repeat "is_pro" and "value_lists".
 */
@Serializable(with = Config2.ConfigSerializer::class)
data class Config2(
    val images: Images,
    @SerialName(value = "is_pro") val isPro: Boolean,
    val fields: Map<String, Field>,
    @SerialName(value = "value_lists") val valueLists: Map<String, List<ItemValueList>>,
) {
    /**
     * Prints the four properties under the prefix "Config", not the class name.
     */
    override fun toString(): String =
        "Config(images=$images, isPro=$isPro, fields=$fields, valueLists=$valueLists)"

    /**
     * Empty, but it is the receiver of the writeSelf extension that serialize calls.
     */
    companion object {
    }

    object ConfigSerializer : GeneratedSerializer<Config2> {
        /**
         * Registers four elements, none optional because the second addElement argument is false.
         * Their indexes 0 to 3 are the ones deserialize, writeSelf and the file-level
         * childSerializers array rely on, so reordering the addElement calls would shift all of
         * them.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "it.subito.adin.impl.networking.adcreateedit.Config",
                this,
                4,
            ).apply {
                addElement("images", false)
                addElement("is_pro", false)
                addElement("fields", false)
                addElement("value_lists", false)
            }

        override fun deserialize(decoder: Decoder): Config2 {
            var images: Images? = null
            var isPro: Boolean = false
            var fields: Map<String, Field>? = null
            var valueLists: Map<String, List<ItemValueList>>? = null
            // One bit per element that was read.
            var bitField0 = 0
            // Every beginStructure is matched by the endStructure after the read, whichever path
            // is taken.
            val composite = decoder.beginStructure(this.descriptor)
            val serializers = childSerializers
            // In sequential mode the decoder delivers every element in index order, so all four
            // are read without asking for indexes.
            if (composite.decodeSequentially()) {
                images = composite.decodeSerializableElement(descriptor, 0, Images.serializer(), null)
                isPro = composite.decodeBooleanElement(descriptor, 1)
                fields = composite.decodeSerializableElement(
                    descriptor, 2, serializers[2] as KSerializer<Map<String, Field>>, null,
                )
                valueLists = composite.decodeSerializableElement(
                    descriptor, 3, serializers[3] as KSerializer<Map<String, List<ItemValueList>>>, null,
                )
                // 15 is binary 1111, one bit for each of the four elements, all of which were just
                // read.
                bitField0 = 15
            } else {
                var reading = true
                loop@ while (reading) {
                    // Asks the decoder which element comes next. -1 means the structure is
                    // finished, and any index outside 0 to 3 aborts with UnknownFieldException.
                    var index = composite.decodeElementIndex(this.descriptor)
                    when (index) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            // The value read so far is passed as the previous value, so a repeated
                            // element is handed the earlier result instead of starting from null.
                            images = composite.decodeSerializableElement(descriptor, 0, Images.serializer(), images)
                            bitField0 = bitField0 or 1
                        }
                        1 -> {
                            isPro = composite.decodeBooleanElement(descriptor, 1)
                            bitField0 = bitField0 or 2
                        }
                        2 -> {
                            fields = composite.decodeSerializableElement(
                                descriptor, 2, serializers[2] as KSerializer<Map<String, Field>>, fields,
                            )
                            bitField0 = bitField0 or 4
                        }
                        3 -> {
                            valueLists = composite.decodeSerializableElement(
                                descriptor, 3, serializers[3] as KSerializer<Map<String, List<ItemValueList>>>, valueLists,
                            )
                            bitField0 = bitField0 or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before the required-element check runs.
            composite.endStructure(descriptor)
            // All four elements are required.
            if (15 != (bitField0 and 15)) {
                // Example: if only images and is_pro were read, bitField0 is 3. Then 3 and 15 is
                // 3, not 15, so the exception names fields and value_lists as missing.
                throwMissingFieldException(bitField0, 15, descriptor)
            }
            // The !! cannot fail here because the check above proves each element was assigned.
            // isPro starts as false, yet it is still required.
            return Config2(
                images = images!!,
                isPro = isPro,
                fields = fields!!,
                valueLists = valueLists!!,
            )
        }

        override fun serialize(encoder: Encoder, value: Config2) {
            val composite = encoder.beginStructure(this.descriptor)
            // Element writing lives in the companion extension, so the element order is defined in
            // one place for encoding.
            Config2.writeSelf(value, composite, this.descriptor)
            composite.endStructure(descriptor)
        }

        /**
         * Returns the element serializers in index order. Entries 2 and 3 are the instances from
         * the file-level array, which sets them non-null, so the !! holds.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = childSerializers
            return arrayOf(Images.serializer(), BooleanSerializer, serializers[2]!!, serializers[3]!!)
        }
    }
}

// Serializers of the map elements, indexed by element; the others are not cached here.
private val childSerializers = arrayOf<KSerializer<*>?>(
    null,
    null,
    LinkedHashMapSerializer(StringSerializer, Field.serializer()),
    LinkedHashMapSerializer(StringSerializer, ArrayListSerializer(ItemValueList.serializer())),
)

/**
 * Writes all four elements in index order with no default-skipping, so every encoded Config2
 * carries images, is_pro, fields and value_lists.
 */
public fun Config2.Companion.writeSelf(
    `self`: Config2,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor,
) {
    output.encodeSerializableElement(serialDesc, 0, Images.serializer(), `self`.images)
    output.encodeBooleanElement(serialDesc, 1, `self`.isPro)
    output.encodeSerializableElement(
        serialDesc, 2, childSerializers[2] as KSerializer<Map<String, Field>>, `self`.fields,
    )
    output.encodeSerializableElement(
        serialDesc, 3, childSerializers[3] as KSerializer<Map<String, List<ItemValueList>>>, `self`.valueLists,
    )
}
