/*
 * Models a city record with eight optional fields, together with a hand-written
 * kotlinx.serialization codec for it. Serializer.deserialize reads the elements either in fixed
 * order or through an index loop. It records each element it reads as a bit in a mask and passes
 * the mask to the secondary constructor, which nulls any field whose bit is clear. serialize
 * delegates to the companion's writeSelf, which writes a field only when it is non-null or when
 * the format asks for defaults. Four serial names differ from the property names: friendly_name,
 * short_name, istat and region_id.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package userdata.network

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer as Codec
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.SerializationException

// The builtin element serializers (inside the companion, `String.serializer()` would name the companion's own).
private val stringSerializer = String.serializer()
private val intSerializer = Int.serializer()

/**
 * Every property defaults to null, so an empty input still yields a valid instance; equals,
 * hashCode and toString below cover all eight fields.
 */
@StabilityInferred(parameters = 1)
class CityNetworkModel(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null,
    val level: Int? = null,
    val friendlyName: String? = null,
    val shortName: String? = null,
    val istatCode: String? = null,
    val regionId: String? = null
) {
    /**
     * Builds the model from decoded values; a field whose bit is not set in [seen] stays null.
     */
    constructor(
        seen: Int,
        key: String?,
        value: String?,
        label: String?,
        level: Int?,
        friendlyName: String?,
        shortName: String?,
        istatCode: String?,
        regionId: String?
    ) : this(
        if ((seen and 1) == 0) null else key,
        if ((seen and 2) == 0) null else value,
        if ((seen and 4) == 0) null else label,
        if ((seen and 8) == 0) null else level,
        if ((seen and 16) == 0) null else friendlyName,
        if ((seen and 32) == 0) null else shortName,
        if ((seen and 64) == 0) null else istatCode,
        if ((seen and 128) == 0) null else regionId
    )

    // Index i in the descriptor, in childSerializers, in the deserialize branches and in writeSelf
    // must name the same field, from key at 0 to regionId at 7; reordering just one of them swaps
    // values on a round trip.
    object Serializer : GeneratedSerializer<CityNetworkModel> {

        // Every element is optional and nullable, so input without a key decodes to null for that
        // field instead of failing.
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.userdata.impl.network.CityNetworkModel") {
                element("key", stringSerializer.nullable.descriptor, isOptional = true)
                element("value", stringSerializer.nullable.descriptor, isOptional = true)
                element("label", stringSerializer.nullable.descriptor, isOptional = true)
                element("level", intSerializer.nullable.descriptor, isOptional = true)
                // The wire name friendly_name maps to the friendlyName property by index 4, not by
                // name.
                element("friendly_name", stringSerializer.nullable.descriptor, isOptional = true)
                element("short_name", stringSerializer.nullable.descriptor, isOptional = true)
                // The wire key is istat, while the property is istatCode.
                element("istat", stringSerializer.nullable.descriptor, isOptional = true)
                element("region_id", stringSerializer.nullable.descriptor, isOptional = true)
            }

        // Same order and nullability as the descriptor elements; the Int serializer sits only at
        // index 3 for level.
        override fun childSerializers(): Array<Codec<*>> {
            return arrayOf(
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                intSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable
            )
        }

        // Reads one structure and rebuilds the model together with a mask of which elements were
        // actually present.
        override fun deserialize(decoder: Decoder): CityNetworkModel {
            descriptor.let { serialDesc: SerialDescriptor ->
                val compositeDecoder = decoder.beginStructure(serialDesc)
                // Only key starts as null here; every other variable is assigned in both branches
                // below before it is used.
                var key: String? = null
                var value: String?
                var label: String?
                var level: Int?
                var friendlyName: String?
                var shortName: String?
                var istatCode: String?
                var regionId: String?
                var decoding: Int
                // Bit i set means element i was read: 1 for key, 2 for value, and so on up to 128
                // for regionId.
                var seenMask: Int

                // When the decoder reports sequential decoding, all eight elements come in index
                // order, so each is read exactly once without asking for indices.
                if (compositeDecoder.decodeSequentially()) {
                    key = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        stringSerializer,
                        null
                    )
                    // 255 is binary 11111111, which marks all eight elements as seen.
                    seenMask = 255
                    value = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        stringSerializer,
                        null
                    )
                    label = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        stringSerializer,
                        null
                    )
                    level = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        intSerializer,
                        null
                    )
                    friendlyName = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        4,
                        stringSerializer,
                        null
                    )
                    shortName = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        stringSerializer,
                        null
                    )
                    istatCode = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        6,
                        stringSerializer,
                        null
                    )
                    regionId = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        7,
                        stringSerializer,
                        null
                    )
                } else {
                    // In the loop branch the elements may come in any order, may be missing or may
                    // repeat, so every field starts as null and its bit is set only when its index
                    // shows up.
                    var loopMask = 0
                    decoding = 1
                    value = null
                    label = null
                    level = null
                    friendlyName = null
                    shortName = null
                    istatCode = null
                    regionId = null
                    // Runs until decodeElementIndex returns -1, the value the library uses to
                    // signal the end of the structure.
                    while (decoding != 0) {
                        val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(serialDesc)
                        when (decodeElementIndex) {
                            -1 -> {
                                decoding = 0
                            }
                            0 -> {
                                // The current value goes in as the previous one, and the result
                                // overwrites the variable, so a repeated key keeps its last
                                // decoded value.
                                key = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    0,
                                    stringSerializer,
                                    key
                                )
                                // Sets the bit in the loop's own mask; seenMask is assigned only
                                // once the loop has ended.
                                loopMask = loopMask or 1
                            }
                            1 -> {
                                value = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    stringSerializer,
                                    value
                                )
                                loopMask = loopMask or 2
                            }
                            2 -> {
                                label = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    2,
                                    stringSerializer,
                                    label
                                )
                                loopMask = loopMask or 4
                            }
                            3 -> {
                                level = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    3,
                                    intSerializer,
                                    level
                                )
                                loopMask = loopMask or 8
                            }
                            4 -> {
                                friendlyName = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    4,
                                    stringSerializer,
                                    friendlyName
                                )
                                loopMask = loopMask or 16
                            }
                            5 -> {
                                shortName = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    5,
                                    stringSerializer,
                                    shortName
                                )
                                loopMask = loopMask or 32
                            }
                            6 -> {
                                istatCode = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    6,
                                    stringSerializer,
                                    istatCode
                                )
                                loopMask = loopMask or 64
                            }
                            7 -> {
                                regionId = compositeDecoder.decodeNullableSerializableElement(
                                    serialDesc,
                                    7,
                                    stringSerializer,
                                    regionId
                                )
                                loopMask = loopMask or 128
                            }
                            else -> {
                                // Any index outside 0 to 7, other than -1, stops decoding with
                                // SerializationException instead of being ignored.
                                throw SerializationException("An unknown field for index $decodeElementIndex")
                            }
                        }
                    }
                    // For example, input holding only key and level sets 1 or 8, so the mask is 9.
                    seenMask = loopMask
                }
                // The structure must be closed after the last element is read and before the
                // object is built, so the decoder can check or consume the rest of the input.
                compositeDecoder.endStructure(serialDesc)
                // With mask 9, key and level keep their decoded values and the other six become
                // null through the secondary constructor; a field absent from the input is null
                // either way.
                return CityNetworkModel(
                    seenMask,
                    key,
                    value,
                    label,
                    level,
                    friendlyName,
                    shortName,
                    istatCode,
                    regionId
                )
            }
        }

        // The begin, write and end calls must come in this order; writeSelf only emits elements
        // into an already open structure.
        override fun serialize(encoder: Encoder, value: CityNetworkModel) {
            val serialDesc: SerialDescriptor = descriptor
            val compositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, compositeEncoder, serialDesc)
            compositeEncoder.endStructure(serialDesc)
        }
    }

    // Compares all eight properties by value; two models differing only in regionId are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityNetworkModel) return false

        if (key != other.key) return false
        if (value != other.value) return false
        if (label != other.label) return false
        if (level != other.level) return false
        if (friendlyName != other.friendlyName) return false
        if (shortName != other.shortName) return false
        if (istatCode != other.istatCode) return false
        if (regionId != other.regionId) return false

        return true
    }

    // Folds the fields left to right with a factor of 31, counting null as 0; for example, a model
    // with every field null hashes to 0. It uses the same fields as equals, so equal models hash
    // equal.
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (friendlyName?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (istatCode?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        return result
    }

    // Prints the property names, not the serial names, so istatCode appears here, while the wire
    // key is istat.
    override fun toString(): String {
        return "CityNetworkModel(" +
                "key=$key, " +
                "value=$value, " +
                "label=$label, " +
                "level=$level, " +
                "friendlyName=$friendlyName, " +
                "shortName=$shortName, " +
                "istatCode=$istatCode, " +
                "regionId=$regionId" +
                ")"
    }

    companion object {

        /**
         * Returns the hand-written Serializer object, so callers that look up the codec through
         * the companion get this implementation.
         */
        fun serializer(): Codec<CityNetworkModel> {
            return Serializer
        }

        @JvmStatic
        fun writeSelf(self: CityNetworkModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null key is its default, so it is left out unless the format's
            // shouldEncodeElementDefault returns true for index 0; a non-null key is always
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.key != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.key)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.value)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.label != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.label)
            }
            // level uses the Int serializer, matching index 3 in childSerializers and in
            // deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.level != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, intSerializer, self.level)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.friendlyName != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.friendlyName)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.shortName != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.shortName)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.istatCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.istatCode)
            }
            // The same rule applies to the last element: region_id is written only when it is
            // non-null or when the format encodes defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.regionId != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, self.regionId)
            }
        }
    }
}
