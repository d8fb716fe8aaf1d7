/*
 * Holds an ad's title, category, price and image, all optional, together with an explicit
 * kotlinx.serialization serializer reached through the companion's serializer(). Elements sit at
 * descriptor indices 0 to 3 in the order title, category, price, image. deserialize, write and
 * childSerializers rely on that same order, so all of them must change together. title and
 * category are strings, price is an Int and image is a nested NetworkImage. Absent keys decode to
 * null, and null fields are left out when encoding unless the format asks for defaults.
 */
package transactions.networking

import kotlinx.serialization.Serializable
import it.subito.image.api.adimage.NetworkImage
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
 * Not a data class, so equality, hashing and printing come from the explicit overrides.
 */
public class AdInfoNetworkModel(
    @SerialName("title")
    public val title: String? = null,
    @SerialName("category")
    public val category: String? = null,
    @SerialName("price")
    public val price: Int? = null,
    @SerialName("image")
    public val image: NetworkImage? = null,
) {

    /**
     * Compares all four fields. image takes part through NetworkImage's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AdInfoNetworkModel) return false

        if (title != other.title) return false
        if (category != other.category) return false
        if (price != other.price) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and each step multiplies by 31. With only price = 5 set, the
        // steps give 0, 0, 5 and then 155.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdInfoNetworkModel(title=$title, category=$category, price=$price, image=$image)"
    }

    public companion object {
        /**
         * Formats such as Json look the serializer up through this function.
         */
        public fun serializer(): KSerializer<AdInfoNetworkModel> = AdInfoNetworkModelSerializer
    }

    @OptIn(InternalSerializationApi::class)
    public object AdInfoNetworkModelSerializer : GeneratedSerializer<AdInfoNetworkModel> {
        /**
         * The serial name is a fixed string independent of this class's package, so moving the
         * class leaves the descriptor name unchanged.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.transactions.impl.common.networking.AdInfoNetworkModel") {
            // The element names match the property names here, and isOptional lets a decoder
            // accept input that lacks the key.
            element("title", childSerializers()[0].descriptor, isOptional = true)
            element("category", childSerializers()[1].descriptor, isOptional = true)
            // price is declared with the nullable Int descriptor, so a format sees a whole number,
            // not a string.
            element("price", childSerializers()[2].descriptor, isOptional = true)
            element("image", childSerializers()[3].descriptor, isOptional = true)
        }

        override fun deserialize(decoder: Decoder): AdInfoNetworkModel {
            var title: String? = null
            var category: String? = null
            var price: Int? = null
            var image: NetworkImage? = null
            // Loop control for the unordered path, cleared when the decoder reports the end of the
            // object.
            var flag = true
            val types = descriptor
            val composite = decoder.beginStructure(types)
            // When the decoder reports that every element arrives in declared order, the four
            // elements are read once each by index, without the loop.
            if (composite.decodeSequentially()) {
                title = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 0,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                category = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                // Read with Int.serializer(), so under Json a fractional value such as 12.5 makes
                // decoding throw rather than round.
                price = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 2,
                    deserializer = Int.serializer(),
                    previousValue = null,
                )
                // image is decoded by NetworkImage.serializer(), so the shape of its nested object
                // is decided there.
                image = composite.decodeNullableSerializableElement(
                    descriptor = types,
                    index = 3,
                    deserializer = NetworkImage.serializer(),
                    previousValue = null,
                )
            } else {
                while (flag) {
                    // Yields the index of the next key, or -1 at the end of the object. Any index
                    // other than 0 to 3 throws a SerializationException.
                    val element = composite.decodeElementIndex(types)
                    when (element) {
                        -1 -> flag = false
                        0 -> {
                            // Passing the current value means a repeated key leaves the later
                            // value in place.
                            title = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 0,
                                deserializer = String.serializer(),
                                previousValue = title,
                            )
                        }

                        1 -> {
                            category = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 1,
                                deserializer = String.serializer(),
                                previousValue = category,
                            )
                        }

                        2 -> {
                            // The same Int rule applies here, so a non-integer price aborts the
                            // whole decode.
                            price = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 2,
                                deserializer = Int.serializer(),
                                previousValue = price,
                            )
                        }

                        3 -> {
                            image = composite.decodeNullableSerializableElement(
                                descriptor = types,
                                index = 3,
                                deserializer = NetworkImage.serializer(),
                                previousValue = image,
                            )
                        }

                        else -> throw SerializationException("Unknown field index $element")
                    }
                }
            }
            // Closes the structure on both decoding paths, after the last element.
            composite.endStructure(types)
            // Keys never seen keep their initial null, which matches the constructor defaults.
            return AdInfoNetworkModel(title, category, price, image)
        }

        override fun serialize(encoder: Encoder, value: AdInfoNetworkModel) {
            val types = descriptor
            val composite = encoder.beginStructure(types)
            // Fields are written between beginStructure and endStructure, using the decoding
            // indices.
            write(value, composite, types)
            composite.endStructure(types)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The String serializer is shared by the first two slots, while price and image get
            // their own nullable serializers, in descriptor order.
            val objects = String.serializer()
            return arrayOf(
                objects.nullable,
                objects.nullable,
                Int.serializer().nullable,
                NetworkImage.serializer().nullable
            )
        }

        private fun write(
            self: AdInfoNetworkModel,
            encoder: CompositeEncoder,
            descriptor: SerialDescriptor
        ) {
            // With default Json settings shouldEncodeElementDefault is false, so a model with only
            // price = 5 encodes as {"price":5}.
            if (encoder.shouldEncodeElementDefault(descriptor, 0) || self.title != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 0, serializer = String.serializer(), value = self.title)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 1) || self.category != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 1, serializer = String.serializer(), value = self.category)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 2) || self.price != null) {
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 2, serializer = Int.serializer(), value = self.price)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 3) || self.image != null) {
                // A non-null image is written by NetworkImage's serializer as a nested object.
                encoder.encodeNullableSerializableElement(descriptor = descriptor, index = 3, serializer = NetworkImage.serializer(), value = self.image)
            }
        }
    }
}
