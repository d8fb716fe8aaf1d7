/*
 * Holds four optional strings and carries them two ways: through Android's Parcel, via
 * writeToParcel and the CREATOR in the companion, and through kotlinx.serialization, via
 * CategorySerializer. Both paths move the fields in one fixed order: key, friendly name, value,
 * macrocategory id. Parcel writes must match parcel reads, and the descriptor's element indices 0
 * to 3 must match the indices used by writeSelf and deserialize. serialize hands field writing to
 * the companion's writeSelf, while deserialize reads the fields itself and builds the instance at
 * the end.
 */
package it.subito.search.api.models.listingAd

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Every property defaults to null, so input carrying any subset of the four keys, even none, still
 * yields an instance. friendlyName and value are private, and in this class they are read only by
 * equality, hashing, toString, parceling and serialization.
 */
@Serializable(with = Category.CategorySerializer::class)
@SuppressLint("ParcelCreator")
public class Category(
    @SerialName("key")
    public val key: String? = null,
    @SerialName("friendly_name")
    private val friendlyName: String? = null,
    @SerialName("value")
    private val value: String? = null,
    @SerialName("macrocategory_id")
    public val macroCategoryId: String? = null,
) : Parcelable {

    /**
     * Two instances are equal only when all four fields match by String equality, with two nulls
     * counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (key != other.key) return false
        if (friendlyName != other.friendlyName) return false
        if (value != other.value) return false
        if (macroCategoryId != other.macroCategoryId) return false

        return true
    }

    /**
     * Folds the four field hashes with multiplier 31, using 0 for a null field, which keeps it
     * consistent with equals. Example: key = "a" (hash 97) with the other three null gives 97,
     * then 3007, 93217 and finally 2889727; all four null gives 0.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (friendlyName?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (macroCategoryId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Category(key=$key, friendlyName=$friendlyName, value=$value, macroCategoryId=$macroCategoryId)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the strings in a fixed order that createFromParcel reads back in the same order, so
     * reordering either side silently swaps fields. A null string is written as null and read back
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(friendlyName)
            writeString(value)
            writeString(macroCategoryId)
        }
    }

    public companion object {

        /**
         * Writes the fields into a structure the caller has already begun, using the element
         * indices declared in CategorySerializer.descriptor, which serialize passes as codec. The
         * caller owns beginStructure and endStructure.
         */
        public fun writeSelf(
            self: Category,
            output: CompositeEncoder,
            codec: SerialDescriptor,
        ) {
            // A null field is skipped unless the format asks for default values to be written.
            // Every default is null, so Category(key = "a") under a format that skips defaults
            // writes only the key element.
            if (output.shouldEncodeElementDefault(codec, 0) || self.key != null)
                output.encodeNullableSerializableElement(codec, 0, String.serializer(), self.key)
            if (output.shouldEncodeElementDefault(codec, 1) || self.friendlyName != null)
                output.encodeNullableSerializableElement(
                    codec,
                    1,
                    String.serializer(),
                    self.friendlyName
                )
            if (output.shouldEncodeElementDefault(codec, 2) || self.value != null)
                output.encodeNullableSerializableElement(codec, 2, String.serializer(), self.value)
            if (output.shouldEncodeElementDefault(codec, 3) || self.macroCategoryId != null)
                output.encodeNullableSerializableElement(
                    codec,
                    3,
                    String.serializer(),
                    self.macroCategoryId
                )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    key = parcel.readString(),
                    friendlyName = parcel.readString(),
                    value = parcel.readString(),
                    macroCategoryId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Suppress("Detekt.UselessPostfixExpression")
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object CategorySerializer : GeneratedSerializer<Category> {

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.search.api.models.listingAd.Category") {
                    val children = childSerializers()
                    element("key", children[0].descriptor, isOptional = true)
                    element("friendly_name", children[1].descriptor, isOptional = true)
                    element("value", children[2].descriptor, isOptional = true)
                    element("macrocategory_id", children[3].descriptor, isOptional = true)
                }

        /**
         * Holds one nullable String serializer per element, in descriptor order. The descriptor
         * above takes each element's descriptor from here.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )

        @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
        override fun deserialize(decoder: Decoder): Category {
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            var index: Int
            var local0: String? = null
            var local1: String? = null
            var local2: String? = null
            var local3: String? = null
            // Formats that report sequential decoding supply all four elements in descriptor
            // order, so they are read without asking for indices.
            if (input.decodeSequentially()) {
                local0 = input.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    local0
                )
                local1 = input.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    local1
                )
                local2 = input.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    local2
                )
                local3 = input.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    local3
                )
            } else {
                // Otherwise the format names each element by index until it returns -1 at the end
                // of the object, and any other index throws SerializationException. A key that
                // never appears leaves its local null, and a key that appears twice keeps the
                // later value.
                loop@ while (true) {
                    index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            local0 = input.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                local0
                            )
                        }
                        1 -> {
                            local1 = input.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                local1
                            )
                        }
                        2 -> {
                            local2 = input.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                local2
                            )
                        }
                        3 -> {
                            local3 = input.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                String.serializer(),
                                local3
                            )
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            @Suppress("UNUSED_EXPRESSION")
            input.endStructure(descriptor)
            // The locals map to parameters by descriptor index: local0 is key, local1
            // friendlyName, local2 value and local3 macroCategoryId.
            return Category(
                key = local0,
                friendlyName = local1,
                value = local2,
                macroCategoryId = local3
            )
        }

        /**
         * Opens the structure, lets writeSelf emit the fields, then closes it. Under a format that
         * skips defaults, an instance with every field null becomes an empty object.
         */
        override fun serialize(encoder: Encoder, value: Category) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
