/*
 * Converts a single terms entry, made of an acceptance flag, a key and a label, using the same
 * write$Self and serializer split as ShopContact. All three properties are nullable with null
 * defaults and are marked optional, so an empty object decodes to Tos(null, null, null). No
 * companion array of serializers is kept, because every element uses a built-in serializer fetched
 * inline. ShopContact reaches this type through ListSerializer(Tos.TosSerializer) for its tos
 * list.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shops

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The properties are private, so only the companion's write$Self and the constructor call in
 * deserialize touch them.
 */
@Serializable(with = Tos.TosSerializer::class) public data class Tos(
    private val isAccepted: Boolean? = null,
    private val key: String? = null,
    private val label: String? = null,
) {
    public companion object {

        @JvmStatic
        public fun `write$Self`(
            self: Tos,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Each field is written only when it is non-null or the format asks for defaults.
            // Because every default is null, Tos(key = "k") under a format that skips defaults
            // writes just element 1.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.isAccepted != null) {
                output.encodeNullableSerializableElement<Boolean>(
                    serialDesc,
                    0,
                    Boolean.serializer(),
                    self.isAccepted
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.key != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    1,
                    String.serializer(),
                    self.key
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.label != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    2,
                    String.serializer(),
                    self.label
                )
            }
        }
    }

    public object TosSerializer : GeneratedSerializer<Tos> {
        /**
         * The descriptor lists three optional elements whose names are the wire keys. Their order
         * gives the indices 0 to 2 that write$Self and deserialize rely on.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("it.subito.shops.impl.networking.models.Tos", this, 3)
                    .also { pluginClassDesc ->
                    pluginClassDesc.addElement("value", true)
                    pluginClassDesc.addElement("key", true)
                    pluginClassDesc.addElement("label", true)
                }

        /**
         * The nullable wrappers follow the element order of the descriptor: the Boolean at index 0
         * and the two Strings at indices 1 and 2.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable)

        override fun deserialize(decoder: Decoder): Tos {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            // Set bits are not required for building the result, since every field may stay null
            // when its key is absent.
            var SeenVarsBits_0 = 0
            var isAccepted: Boolean? = null
            var key: String? = null
            var label: String? = null
            // In sequential mode all three elements come in order, so each is read without a
            // previous value and the bits jump straight to 0x7.
            if (composite.decodeSequentially()) {
                isAccepted = composite.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
                key = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                label = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                SeenVarsBits_0 = 0x7
            } else {
                loop@ while (true) {
                    // Bits 0x1, 0x2 and 0x4 track indices 0 to 2, and any other index throws
                    // SerializationException. A repeated key decodes with the earlier value passed
                    // as the old value.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            isAccepted = composite.decodeNullableSerializableElement(descriptor, 0,
                                    Boolean.serializer(), isAccepted)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x1
                        }
                        1 -> {
                            key = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
                                    key)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x2
                        }
                        2 -> {
                            label = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
                                    label)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x4
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // Closes the structure before building the result, so the decoder consumes the end of
            // the object first.
            composite.endStructure(descriptor)
            return Tos(
                isAccepted = isAccepted,
                key = key,
                label = label,
            )
        }

        /**
         * Encoding wraps write$Self between beginStructure and endStructure with the same
         * descriptor that deserialize reads.
         */
        override fun serialize(encoder: Encoder, value: Tos) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            Tos.`write$Self`(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
