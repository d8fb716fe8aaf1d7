/*
 * Describes one autocomplete result from the network, an optional probability plus an optional
 * list of SearchFilter values, with a hand-written kotlinx.serialization serializer. Encoding runs
 * serialize, which opens a structure, hands the value to the companion's writeSelf and closes the
 * structure. Decoding opens a structure, fills two locals that start as null, either in fixed
 * order or by element index, and then builds the model. Element index 0 is probability and 1 is
 * filters in the descriptor, childSerializers, writeSelf and deserialize alike. The companion's
 * single filtersSerializer feeds all of them.
 */
package autocomplete3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import searchfilter.SearchFilter

@Serializable(with = AutocompleteItemNetworkModel.AutocompleteItemNetworkModelSerializer::class)
data class AutocompleteItemNetworkModel(
    val probability: Float? = null,
    val filters: List<SearchFilter>? = null,
) {

    @OptIn(InternalSerializationApi::class)
    object AutocompleteItemNetworkModelSerializer : GeneratedSerializer<AutocompleteItemNetworkModel> {

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.search.impl.autocomplete.network.AutocompleteItemNetworkModel") {
                    // The element order here fixes the indexes every other method uses, and
                    // marking both optional lets input without a key decode to null instead of
                    // failing.
                    val children = childSerializers()
                    element("probability", children[0].descriptor, isOptional = true)
                    element("filters", children[1].descriptor, isOptional = true)
                }

        override fun serialize(encoder: Encoder, value: AutocompleteItemNetworkModel) {
            val serialDesc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * Array positions must follow the descriptor's element indexes, and the nullable wrappers
         * let an explicit null in the input be accepted for either element.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Float.serializer().nullable,
                filtersSerializer.nullable
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): AutocompleteItemNetworkModel {
            val serialDesc: SerialDescriptor = descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)
            // Index 0 stays null because probability is decoded with Float.serializer() directly;
            // only index 1 is read, cast to the list type.
            val serializers: Array<KSerializer<*>?> = serializers
            var probability: Float? = null
            var filters: List<SearchFilter>? = null

            // When the format promises every element in descriptor order, each of the two is read
            // once without asking for indexes.
            if (compositeDecoder.decodeSequentially()) {
                probability = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, Float.serializer(), probability)
                filters = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<SearchFilter>>, filters)
            } else {
                var decode = true
                while (decode) {
                    // -1 ends the object; any index other than 0 or 1 throws
                    // SerializationException.
                    val index: Int = compositeDecoder.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> decode = false
                        0 -> probability = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, Float.serializer(), probability)
                        1 -> filters = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<SearchFilter>>, filters)
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc)
            return AutocompleteItemNetworkModel(
                probability,
                filters
            )
        }
    }

    companion object {

        // Writes each property that differs from its default, or every property when the format encodes defaults.
        @JvmStatic
        fun writeSelf(
            self: AutocompleteItemNetworkModel,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            with(output) {
                // Example: probability 0.5 with filters null writes only element 0, so the output
                // has no filters key, which decoding turns back into null.
                if (shouldEncodeElementDefault(serialDesc, 0) || self.probability != null) {
                    encodeNullableSerializableElement(serialDesc, 0, Float.serializer(), self.probability)
                }
                if (shouldEncodeElementDefault(serialDesc, 1) || self.filters != null) {
                    encodeNullableSerializableElement(serialDesc, 1, filtersSerializer, self.filters)
                }
            }
        }

        /**
         * A single list serializer, built once and reused by childSerializers, writeSelf and,
         * through index 1 of serializers, deserialize.
         */
        private val filtersSerializer = ListSerializer(SearchFilter.serializer())
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            filtersSerializer
        )
    }
}
