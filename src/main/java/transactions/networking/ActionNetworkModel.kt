/*
 * Holds an action's label, flow URL and style, all optional strings, together with an explicit
 * kotlinx.serialization serializer reached through the companion's serializer(). The descriptor
 * lists the elements in the order label, flow_url, style, and deserialize, write and
 * childSerializers all address them by the indices 0 to 2. Those four places must stay aligned
 * when a field is added or reordered. Decoding leaves absent fields null, and encoding skips null
 * fields unless the format asks for defaults.
 */
package transactions.networking

import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * Not a data class, so value equality, hashing and printing come from the overrides below.
 */
public class ActionNetworkModel(
    @SerialName("label")
    public val label: String? = null,
    @SerialName("flow_url")
    public val flowUrl: String? = null,
    @SerialName("style")
    public val style: String? = null,
) {

    /**
     * Two models are equal when all three fields are equal, with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionNetworkModel) return false

        if (label != other.label) return false
        if (flowUrl != other.flowUrl) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and each step multiplies by 31. With only label = "a" (hash 97)
        // the result is 97, then 3007, then 93217; with every field null it is 0.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (flowUrl?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionNetworkModel(label=$label, flowUrl=$flowUrl, style=$style)"
    }

    public companion object {
        /**
         * Formats such as Json find the serializer through this function.
         */
        public fun serializer(): KSerializer<ActionNetworkModel> = ActionNetworkModelSerializer
    }

    @OptIn(InternalSerializationApi::class)
    public object ActionNetworkModelSerializer : GeneratedSerializer<ActionNetworkModel> {
        /**
         * The serial name is a fixed string that does not follow this class's package, so moving
         * the class leaves the descriptor name unchanged.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.transactions.impl.common.networking.ActionNetworkModel") {
            // isOptional lets a decoder accept input with this key missing. The element
            // descriptors come from childSerializers, so both lists share one order.
            element("label", childSerializers()[0].descriptor, isOptional = true)
            element("flow_url", childSerializers()[1].descriptor, isOptional = true)
            element("style", childSerializers()[2].descriptor, isOptional = true)
        }

        override fun deserialize(decoder: Decoder): ActionNetworkModel {
            var label: String? = null
            var flowUrl: String? = null
            var style: String? = null
            // Stays true until the decoder reports that no elements remain.
            var flag = true
            val types = descriptor
            val composite = decoder.beginStructure(types)
            // When the decoder reports that every element arrives in declared order, each one is
            // read once by index and the loop is skipped.
            if (composite.decodeSequentially()) {
                label = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 0,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                flowUrl = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                style = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 2,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
            } else {
                while (flag) {
                    // Returns the index of the next key, or -1 when the object ends. Any other
                    // index throws a SerializationException.
                    val element = composite.decodeElementIndex(types)
                    when (element) {
                        -1 -> flag = false
                        0 -> {
                            // The current value is passed along, and a key seen twice leaves the
                            // later value in place.
                            label = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 0,
                                deserializer = String.serializer(),
                                previousValue = label,
                            )
                        }

                        1 -> {
                            flowUrl = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 1,
                                deserializer = String.serializer(),
                                previousValue = flowUrl,
                            )
                        }

                        2 -> {
                            style = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 2,
                                deserializer = String.serializer(),
                                previousValue = style,
                            )
                        }

                        else -> throw SerializationException("Unknown field index $element")
                    }
                }
            }
            // Runs on both decoding paths, after all elements have been read.
            composite.endStructure(types)
            // Any key never seen keeps its initial null, which matches the constructor defaults.
            return ActionNetworkModel(label, flowUrl, style)
        }

        override fun serialize(encoder: Encoder, value: ActionNetworkModel) {
            val types = descriptor
            val composite = encoder.beginStructure(types)
            // Elements are written between beginStructure and endStructure, using the same
            // descriptor indices as decoding.
            write(value, composite, types)
            composite.endStructure(types)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // One nullable String serializer per element, in descriptor order.
            val childType = String.serializer()
            return arrayOf(
                childType.nullable,
                childType.nullable,
                childType.nullable
            )
        }

        private fun write(
            self: ActionNetworkModel,
            encoder: CompositeEncoder,
            descriptor: SerialDescriptor
        ) {
            // With default Json settings shouldEncodeElementDefault is false, so
            // ActionNetworkModel(label = "Buy") encodes as {"label":"Buy"} and the null flow_url
            // and style are left out.
            if (encoder.shouldEncodeElementDefault(descriptor, 0) || self.label != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 0, serializer = String.serializer(), value = self.label)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 1) || self.flowUrl != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 1, serializer = String.serializer(), value = self.flowUrl)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 2) || self.style != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 2, serializer = String.serializer(), value = self.style)
            }
        }
    }
}
