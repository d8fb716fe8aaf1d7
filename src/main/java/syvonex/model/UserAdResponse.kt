/*
 * Maps an ad record with fifteen keys to and from UserAdResponse through a hand-written
 * kotlinx.serialization serializer. Serializer.childSerializers() returns one serializer per
 * element index, and the descriptor is built from it in the same order. The companion array
 * supplies the list serializers for images, features and paid_options. Serializer.serialize opens
 * a structure and hands the element writes to writeSelf. deserialize reads elements either in
 * fixed order or by index, records each key read as a bit in seen, and rejects the object unless
 * all fourteen required keys were present. Index i must mean the same field in childSerializers(),
 * the descriptor, deserialize and writeSelf, so reordering one requires the same change in all
 * four.
 */
package syvonex.model

import it.subito.image.api.adimage.NetworkImage
import it.subito.search.api.models.listingAd.Advertiser
import it.subito.search.api.models.listingAd.Category
import it.subito.search.api.models.listingAd.Feature
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Constructor parameters follow element index order 0 to 14. paid_options defaults to an empty
 * list, which matches what deserialize builds when that key is absent.
 */
@Serializable(with = UserAdResponse.Serializer::class)
data class UserAdResponse(
        val urn: String?,
        val type: Type2,
        val category: Category,
        val subject: String,
        val body: String,
        val dates: Dates,
        @SerialName("expires_in") val expiresIn: Int,
        val images: List<NetworkImage>,
        val features: List<Feature>,
        val advertiser: Advertiser?,
        val geo: Geo,
        val urls: Urls2,
        val statistics: Statistics,
        @SerialName("edit_url") val editUrl: String,
        @SerialName("paid_options")
        val talviTec: List<PaidOption> = emptyList()
) {
    companion object {
        /**
         * This array is indexed like the descriptor elements, but only slots 7, 8 and 14 hold a
         * serializer; every other slot is null, so a !! on any other index would throw. The casts
         * to KSerializer<Any> let the three list serializers share one array, and each decode call
         * casts the result back to its list type.
         */
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any>?> = arrayOf(
                null, null, null, null, null, null, null,
                ListSerializer(NetworkImage.serializer()) as KSerializer<Any>,
                ListSerializer(Feature.FeatureSerializer) as KSerializer<Any>,
                null, null, null, null, null,
                ListSerializer(PaidOption.serializer()) as KSerializer<Any>)
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<UserAdResponse> {
        /**
         * Assigned once in init and shared by serialize, deserialize and writeSelf.
         */
        override val descriptor: SerialDescriptor

        init {
            // Elements are added in index order, each taking the descriptor of the serializer at
            // the same position in childSerializers().
            descriptor = buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.UserAdResponse") {
                // urn is nullable but not optional, so the key must be present even though its
                // value may be null.
                element("urn", childSerializers()[0].descriptor, isOptional = false)
                element("type", childSerializers()[1].descriptor, isOptional = false)
                element("category", childSerializers()[2].descriptor, isOptional = false)
                element("subject", childSerializers()[3].descriptor, isOptional = false)
                element("body", childSerializers()[4].descriptor, isOptional = false)
                element("dates", childSerializers()[5].descriptor, isOptional = false)
                element("expires_in", childSerializers()[6].descriptor, isOptional = false)
                element("images", childSerializers()[7].descriptor, isOptional = false)
                element("features", childSerializers()[8].descriptor, isOptional = false)
                // advertiser works like urn: the value may be null, but a missing key still counts
                // as a missing field.
                element("advertiser", childSerializers()[9].descriptor, isOptional = false)
                element("geo", childSerializers()[10].descriptor, isOptional = false)
                element("urls", childSerializers()[11].descriptor, isOptional = false)
                element("statistics", childSerializers()[12].descriptor, isOptional = false)
                element("edit_url", childSerializers()[13].descriptor, isOptional = false)
                // This is the only optional element, so its absence is left out of the
                // required-key check in deserialize.
                element("paid_options", childSerializers()[14].descriptor, isOptional = true)
            }
        }

        /**
         * Everything between beginStructure and endStructure is written by writeSelf against this
         * same descriptor.
         */
        override fun serialize(encoder: Encoder, value: UserAdResponse) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            value.writeSelf(output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Position i holds the serializer for element i. urn and advertiser are wrapped with
         * nullable so an explicit null is accepted. Slots 7, 8 and 14 come from the companion
         * array, whose entries are non-null only at those positions.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = UserAdResponse.childSerializers
            val stringSerializer = String.serializer()
            return arrayOf(
                    stringSerializer.nullable,
                    Type2.serializer(),
                    Category.CategorySerializer,
                    stringSerializer,
                    stringSerializer,
                    Dates.Serializer,
                    Int.serializer(),
                    serializers[7]!!,
                    serializers[8]!!,
                    Advertiser.serializer().nullable,
                    Geo.Serializer,
                    Urls2.serializer(),
                    Statistics.serializer(),
                    stringSerializer,
                    serializers[14]!!)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): UserAdResponse {
            val serialDesc = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            val serializers = UserAdResponse.childSerializers
            // Each field gets a nullable local so the keyed loop can start from null and the
            // required-key check can decide whether a gap remains.
            var urn: String?
            var type: Type2?
            var category: Category?
            var subject: String?
            var body: String?
            var dates: Dates?
            var expiresIn: Int
            var images: List<NetworkImage>?
            var features: List<Feature>?
            var advertiser: Advertiser?
            var geo: Geo?
            var urls: Urls2?
            var statistics: Statistics?
            var editUrl: String?
            var talviTec: List<PaidOption>?
            var seen: Int
            // When the format decodes sequentially, all fifteen elements arrive in index order
            // without keys. Each one is therefore read once, with no previous value and no
            // presence tracking.
            if (input.decodeSequentially()) {
                urn = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), null)
                type = input.decodeSerializableElement(serialDesc, 1, Type2.serializer(), null)
                category = input.decodeSerializableElement(serialDesc, 2, Category.CategorySerializer, null)
                subject = input.decodeStringElement(serialDesc, 3)
                body = input.decodeStringElement(serialDesc, 4)
                dates = input.decodeSerializableElement(serialDesc, 5, Dates.Serializer, null)
                expiresIn = input.decodeIntElement(serialDesc, 6)
                images = input.decodeSerializableElement(serialDesc, 7, serializers[7]!!, null) as List<NetworkImage>
                features = input.decodeSerializableElement(serialDesc, 8, serializers[8]!!, null) as List<Feature>
                advertiser = input.decodeNullableSerializableElement(serialDesc, 9, Advertiser.serializer(), null)
                geo = input.decodeSerializableElement(serialDesc, 10, Geo.Serializer, null)
                urls = input.decodeSerializableElement(serialDesc, 11, Urls2.serializer(), null)
                statistics = input.decodeSerializableElement(serialDesc, 12, Statistics.serializer(), null)
                editUrl = input.decodeStringElement(serialDesc, 13)
                talviTec = input.decodeSerializableElement(serialDesc, 14, serializers[14]!!, null) as List<PaidOption>
                // 32767 has bits 0 through 14 all set, so the required-key check below passes in
                // this branch.
                seen = 32767
            } else {
                // Apart from talviTec, none of these starting values can reach the constructor
                // unread, because the seen check below rejects any required key that was not
                // decoded.
                urn = null
                type = null
                category = null
                subject = null
                body = null
                dates = null
                expiresIn = 0
                images = null
                features = null
                advertiser = null
                geo = null
                urls = null
                statistics = null
                editUrl = null
                talviTec = null
                seen = 0
                var reading = true
                // Reads keys in whatever order the input gives them until decodeElementIndex
                // returns DECODE_DONE.
                while (reading) {
                    val index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> {
                            reading = false
                        }
                        // Each branch passes the value already held as the previous value and ORs
                        // in bit 1 shl index. So urn is bit 0, subject bit 3 and edit_url bit 13,
                        // and a repeated key sets the same bit again.
                        0 -> {
                            urn = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), urn)
                            seen = seen or 1
                        }
                        1 -> {
                            type = input.decodeSerializableElement(serialDesc, 1, Type2.serializer(), type)
                            seen = seen or 2
                        }
                        2 -> {
                            category = input.decodeSerializableElement(serialDesc, 2, Category.CategorySerializer, category)
                            seen = seen or 4
                        }
                        3 -> {
                            subject = input.decodeStringElement(serialDesc, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            body = input.decodeStringElement(serialDesc, 4)
                            seen = seen or 16
                        }
                        5 -> {
                            dates = input.decodeSerializableElement(serialDesc, 5, Dates.Serializer, dates)
                            seen = seen or 32
                        }
                        6 -> {
                            expiresIn = input.decodeIntElement(serialDesc, 6)
                            seen = seen or 64
                        }
                        7 -> {
                            images = input.decodeSerializableElement(serialDesc, 7, serializers[7]!!, images) as List<NetworkImage>
                            seen = seen or 128
                        }
                        8 -> {
                            features = input.decodeSerializableElement(serialDesc, 8, serializers[8]!!, features) as List<Feature>
                            seen = seen or 256
                        }
                        9 -> {
                            advertiser = input.decodeNullableSerializableElement(serialDesc, 9, Advertiser.serializer(), advertiser)
                            seen = seen or 512
                        }
                        10 -> {
                            geo = input.decodeSerializableElement(serialDesc, 10, Geo.Serializer, geo)
                            seen = seen or 1024
                        }
                        11 -> {
                            urls = input.decodeSerializableElement(serialDesc, 11, Urls2.serializer(), urls)
                            seen = seen or 2048
                        }
                        12 -> {
                            statistics = input.decodeSerializableElement(serialDesc, 12, Statistics.serializer(), statistics)
                            seen = seen or 4096
                        }
                        13 -> {
                            editUrl = input.decodeStringElement(serialDesc, 13)
                            seen = seen or 8192
                        }
                        14 -> {
                            talviTec = input.decodeSerializableElement(serialDesc, 14, serializers[14]!!, talviTec) as List<PaidOption>
                            seen = seen or 16384
                        }
                        else -> {
                            // Any index other than DECODE_DONE or 0 to 14 stops decoding with an
                            // exception.
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
            }
            // The structure is closed before the key check, so a missing-key error comes only
            // after the whole object has been consumed.
            input.endStructure(serialDesc)
            // every field except paid_options must have been read
            if (16383 != (seen and 0x3fff)) {
                // Example: input that lacks edit_url but carries paid_options gives seen 24575
                // (bits 0 to 12 plus bit 14). Masked with 0x3fff that is 8191, not 16383, so this
                // throws and passes both seen and the expected mask for the error report.
                throwMissingFieldException(seen, 16383, serialDesc)
            }
            // Each !! below refers to a key the check just confirmed was read. A missing
            // paid_options leaves talviTec null, and it becomes an empty list here.
            return UserAdResponse(
                    urn,
                    type!!,
                    category!!,
                    subject!!,
                    body!!,
                    dates!!,
                    expiresIn,
                    images!!,
                    features!!,
                    advertiser,
                    geo!!,
                    urls!!,
                    statistics!!,
                    editUrl!!,
                    talviTec ?: emptyList())
        }
    }

    /**
     * Writes elements in index order. Serializer.serialize calls it between beginStructure and
     * endStructure, so any other caller must open and close a structure with the same descriptor.
     */
    fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
        val serializers = UserAdResponse.childSerializers
        // urn and advertiser are written even when null, which matches their non-optional
        // descriptor entries.
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), urn)
        output.encodeSerializableElement(serialDesc, 1, Type2.serializer(), type)
        output.encodeSerializableElement(serialDesc, 2, Category.CategorySerializer, category)
        output.encodeStringElement(serialDesc, 3, subject)
        output.encodeStringElement(serialDesc, 4, body)
        output.encodeSerializableElement(serialDesc, 5, Dates.Serializer, dates)
        output.encodeIntElement(serialDesc, 6, expiresIn)
        output.encodeSerializableElement(serialDesc, 7, serializers[7]!!, images)
        output.encodeSerializableElement(serialDesc, 8, serializers[8]!!, features)
        output.encodeNullableSerializableElement(serialDesc, 9, Advertiser.serializer(), advertiser)
        output.encodeSerializableElement(serialDesc, 10, Geo.Serializer, geo)
        output.encodeSerializableElement(serialDesc, 11, Urls2.serializer(), urls)
        output.encodeSerializableElement(serialDesc, 12, Statistics.serializer(), statistics)
        output.encodeStringElement(serialDesc, 13, editUrl)
        // paid_options is skipped when it equals an empty list, compared by content, unless the
        // format asks for defaults to be encoded. Decoding an absent key yields an empty list
        // again, so the round trip keeps the value.
        if (output.shouldEncodeElementDefault(serialDesc, 14) || talviTec != emptyList<PaidOption>()) {
            output.encodeSerializableElement(serialDesc, 14, serializers[14]!!, talviTec)
        }
    }
}
