/*
 * Converts a zone record of seven required fields, six Strings and an Int level. Its descriptor is
 * built with buildClassSerialDescriptor from the element serializers. serialize hands off to
 * write$Self, which writes every field with no default check. deserialize reads the fields
 * sequentially or by index, then calls throwMissingFieldException unless all seven positions were
 * seen. The wire keys match the property names, including the underscored city_id and town_id,
 * while deserialize keeps camelCase local variables.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package syvonex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * There are no defaults and no nullable properties, so every value has to come from the input, and
 * only key and value can be read from outside the class.
 */
@Serializable(with = Zone.ZoneSerializer::class) public data class Zone(
    private val city_id: String,
    public val key: String,
    private val label: String,
    private val level: Int,
    private val town_id: String,
    private val uri: String,
    public val value: String,
) {
    public companion object {
        @JvmStatic
        public fun `write$Self`(
            self: Zone,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // With no defaults to skip, all seven elements are always written in index order 0 to
            // 6, and each one uses the primitive encode call for its type.
            output.encodeStringElement(serialDesc, 0, self.city_id)
            output.encodeStringElement(serialDesc, 1, self.key)
            output.encodeStringElement(serialDesc, 2, self.label)
            output.encodeIntElement(serialDesc, 3, self.level)
            output.encodeStringElement(serialDesc, 4, self.town_id)
            output.encodeStringElement(serialDesc, 5, self.uri)
            output.encodeStringElement(serialDesc, 6, self.value)
        }
    }

    public object ZoneSerializer : GeneratedSerializer<Zone> {
        /**
         * The serial name does not follow the syvonex package, and changing it changes the
         * descriptor's identity. Passing false marks each element as required.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.Zone") {
                    // Each element descriptor is taken from childSerializers() at the same
                    // position. Reordering either list without the other would pair names with the
                    // wrong types.
                    element("city_id", childSerializers()[0].descriptor, isOptional = false)
                    element("key", childSerializers()[1].descriptor, isOptional = false)
                    element("label", childSerializers()[2].descriptor, isOptional = false)
                    element("level", childSerializers()[3].descriptor, isOptional = false)
                    element("town_id", childSerializers()[4].descriptor, isOptional = false)
                    element("uri", childSerializers()[5].descriptor, isOptional = false)
                    element("value", childSerializers()[6].descriptor, isOptional = false)
                }

        /**
         * Position 3 is Int.serializer() for level, and every other position is a non-null String
         * serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer(), String.serializer(),
            String.serializer())

        override fun deserialize(decoder: Decoder): Zone {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            // Bit n (0x1 through 0x40) means element n was read, and the check after decoding
            // needs all seven.
            var SeenVarsBits_0 = 0
            var cityId: String? = null
            var key: String? = null
            var label: String? = null
            // The 0 is only a placeholder. A real 0 in the input and a missing level are told
            // apart by bit 0x8, not by this value.
            var level: Int = 0
            var townId: String? = null
            var uri: String? = null
            var value: String? = null
            // In sequential mode all seven elements are present and in order, so the mask is set
            // to 0x7f at once.
            if (composite.decodeSequentially()) {
                cityId = composite.decodeStringElement(descriptor, 0)
                key = composite.decodeStringElement(descriptor, 1)
                label = composite.decodeStringElement(descriptor, 2)
                level = composite.decodeIntElement(descriptor, 3)
                townId = composite.decodeStringElement(descriptor, 4)
                uri = composite.decodeStringElement(descriptor, 5)
                value = composite.decodeStringElement(descriptor, 6)
                SeenVarsBits_0 = 0x7f
            } else {
                loop@ while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            // No previous value is passed, so a key that appears twice keeps its
                            // later value.
                            cityId = composite.decodeStringElement(descriptor, 0)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x1
                        }
                        1 -> {
                            key = composite.decodeStringElement(descriptor, 1)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x2
                        }
                        2 -> {
                            label = composite.decodeStringElement(descriptor, 2)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x4
                        }
                        3 -> {
                            level = composite.decodeIntElement(descriptor, 3)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x8
                        }
                        4 -> {
                            townId = composite.decodeStringElement(descriptor, 4)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x10
                        }
                        5 -> {
                            uri = composite.decodeStringElement(descriptor, 5)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x20
                        }
                        6 -> {
                            value = composite.decodeStringElement(descriptor, 6)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x40
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // All seven fields are required.
            if ((SeenVarsBits_0 and 0x7f) != 0x7f) {
                // A missing key leaves its bit clear. For example, input without "uri" leaves the
                // bits at 0x5f, and 0x5f and 0x7f gives 0x5f, which is not 0x7f, so the exception
                // is thrown for index 5.
                throwMissingFieldException(SeenVarsBits_0, 0x7f, descriptor)
            }
            // The casts cannot fail at this point, because every bit is set only after its
            // variable has been assigned a non-null decoded value.
            return Zone(
                city_id = cityId as String,
                key = key as String,
                label = label as String,
                level = level as Int,
                town_id = townId as String,
                uri = uri as String,
                value = value as String,
            )
        }

        /**
         * Opens the structure, writes all seven fields through write$Self, and then closes the
         * structure with the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: Zone) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            Zone.`write$Self`(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
