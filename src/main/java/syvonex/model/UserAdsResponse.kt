/*
 * Maps a page of ads to and from UserAdsResponse with a hand-written kotlinx.serialization
 * serializer that follows the same scheme as the single-ad one. There is one serializer per
 * element index, a descriptor built from them, and writeSelf doing the element writes. Each entry
 * of ads is handled by UserAdResponse.Serializer through a list serializer kept in the companion
 * array. Decoding records the keys read as bits and requires only lines, start and count_all,
 * while pin and ads fall back to null.
 */
package syvonex.model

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
 * pin and ads default to null, and an absent key and an explicit null both end up as null.
 */
@Serializable(with = UserAdsResponse.Serializer::class)
data class UserAdsResponse(
        val lines: Int,
        val pin: String? = null,
        val start: Int,
        @SerialName("count_all") val totalCount: Int,
        @SerialName("ads") val userAds: List<UserAdResponse>? = null
) {
    companion object {
        /**
         * Only slot 4 holds a serializer, the list of ads; slots 0 to 3 are null and must not be
         * dereferenced.
         */
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any>?> = arrayOf(
                null, null, null, null,
                ListSerializer(UserAdResponse.Serializer) as KSerializer<Any>)
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<UserAdsResponse> {
        override val descriptor: SerialDescriptor

        init {
            // The element order here fixes the indices that childSerializers(), deserialize and
            // writeSelf rely on.
            descriptor = buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.UserAdsResponse") {
                element("lines", childSerializers()[0].descriptor, isOptional = false)
                // pin and ads are optional, so leaving them out of the input is not reported as a
                // missing field.
                element("pin", childSerializers()[1].descriptor, isOptional = true)
                element("start", childSerializers()[2].descriptor, isOptional = false)
                element("count_all", childSerializers()[3].descriptor, isOptional = false)
                element("ads", childSerializers()[4].descriptor, isOptional = true)
            }
        }

        override fun serialize(encoder: Encoder, value: UserAdsResponse) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            value.writeSelf(output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * ads is wrapped with nullable so the input may give either a list or an explicit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = UserAdsResponse.childSerializers
            val intSerializer = Int.serializer()
            return arrayOf(
                    intSerializer,
                    String.serializer().nullable,
                    intSerializer,
                    intSerializer,
                    serializers[4]!!.nullable)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): UserAdsResponse {
            val serialDesc = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            val serializers = UserAdsResponse.childSerializers
            var lines: Int
            var pin: String?
            var start: Int
            var totalCount: Int
            var userAds: List<UserAdResponse>?
            var seen: Int
            // Sequential formats deliver all five elements in order, so seen becomes 31, which is
            // bits 0 to 4.
            if (input.decodeSequentially()) {
                lines = input.decodeIntElement(serialDesc, 0)
                pin = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), null)
                start = input.decodeIntElement(serialDesc, 2)
                totalCount = input.decodeIntElement(serialDesc, 3)
                userAds = input.decodeNullableSerializableElement(serialDesc, 4, serializers[4]!!, null) as List<UserAdResponse>?
                seen = 31
            } else {
                // These zeros are placeholders. The required-key check rejects any of lines, start
                // or count_all that was not actually read.
                lines = 0
                pin = null
                start = 0
                totalCount = 0
                userAds = null
                seen = 0
                var reading = true
                while (reading) {
                    val index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> {
                            reading = false
                        }
                        // Each branch ORs in bit 1 shl index: lines is 1, pin 2, start 4,
                        // count_all 8 and ads 16.
                        0 -> {
                            lines = input.decodeIntElement(serialDesc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            pin = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), pin)
                            seen = seen or 2
                        }
                        2 -> {
                            start = input.decodeIntElement(serialDesc, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            totalCount = input.decodeIntElement(serialDesc, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            userAds = input.decodeNullableSerializableElement(serialDesc, 4, serializers[4]!!, userAds) as List<UserAdResponse>?
                            seen = seen or 16
                        }
                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
            }
            // The structure is closed before presence is checked, so the whole object is consumed
            // even when it is then rejected.
            input.endStructure(serialDesc)
            // lines, start and count_all are required
            if (13 != (seen and 0xd)) {
                // Example: lines, pin, count_all and ads without start give seen 27. 27 and 0xd is
                // 9, not 13, so this throws.
                throwMissingFieldException(seen, 13, serialDesc)
            }
            // A missing pin or ads key leaves its local null, which equals the constructor
            // default.
            return UserAdsResponse(
                    lines,
                    pin,
                    start,
                    totalCount,
                    userAds)
        }
    }

    /**
     * The three required ints are always written. pin and ads are written only when non-null or
     * when the format asks for defaults, so a null field normally produces no key.
     */
    fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
        val serializers = UserAdsResponse.childSerializers
        output.encodeIntElement(serialDesc, 0, lines)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || pin != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), pin)
        }
        output.encodeIntElement(serialDesc, 2, start)
        output.encodeIntElement(serialDesc, 3, totalCount)
        if (output.shouldEncodeElementDefault(serialDesc, 4) || userAds != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, serializers[4]!!, userAds)
        }
    }
}
