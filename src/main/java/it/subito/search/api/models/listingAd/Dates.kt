/*
 * Holds two optional java.util.Date values and moves them two ways: through Android's Parcel,
 * using Java serialization of each Date, and through kotlinx.serialization, where both elements go
 * through SpacedDateTimeSerializer. Parcel writes and reads must keep the order display then
 * expiry. The descriptor indices 0 and 1 must match those used by writeSelf and deserialize.
 * serialize hands field writing to the companion's writeSelf, while deserialize reads both
 * elements itself and constructs the result.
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.dates.SpacedDateTimeSerializer
import java.util.Date

/**
 * Dates of a listing ad
 * @param display display date
 * @param expiry expiry date
 */
@Serializable(with = Dates.DatesSerializer::class)
@SuppressLint("ParcelCreator")
public class Dates(
    @SerialName("display")
    public val display: Date? = null,
    @SerialName("expiry")
    private val expiry: Date? = null
) : Parcelable {

    /**
     * Date equality compares the millisecond instants, so instances with equal display and expiry
     * instants are equal, and a null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dates) return false

        if (display != other.display) return false
        if (expiry != other.expiry) return false

        return true
    }

    /**
     * Combines the two Date hashes with multiplier 31, counting null as 0, so equal instances get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = display?.hashCode() ?: 0
        result = 31 * result + (expiry?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Dates(display=$display, expiry=$expiry)"
    }

    override fun describeContents(): Int = 0

    /**
     * writeSerializable stores each Date, or null, with Java serialization, and createFromParcel
     * must read them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(display)
            writeSerializable(expiry)
        }
    }

    @Suppress("RedundantAsSequence")
    public companion object {

        public fun writeSelf(
            self: Dates,
            output: CompositeEncoder,
            codec: SerialDescriptor,
        ) {
            // A non-null date, or any date when the format writes defaults, is encoded through
            // SpacedDateTimeSerializer at its descriptor index. A null date is otherwise left out.
            if (output.shouldEncodeElementDefault(codec, 0) || self.display != null)
                output.encodeNullableSerializableElement(
                    codec,
                    0,
                    SpacedDateTimeSerializer,
                    self.display
                )
            if (output.shouldEncodeElementDefault(codec, 1) || self.expiry != null)
                output.encodeNullableSerializableElement(
                    codec,
                    1,
                    SpacedDateTimeSerializer,
                    self.expiry
                )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Dates> = object : Parcelable.Creator<Dates> {
            // readSerializable returns what writeSerializable stored, null included, and the cast
            // to Date? accepts that null. A parcel holding some other type at this position would
            // throw ClassCastException.
            override fun createFromParcel(parcel: Parcel): Dates {
                return Dates(
                    display = parcel.readSerializable() as Date?,
                    expiry = parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<Dates?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Suppress("Detekt.UselessPostfixExpression")
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object DatesSerializer : GeneratedSerializer<Dates> {

        /**
         * Both elements are optional, so input missing either key still decodes and leaves that
         * date null. The element order sets indices 0 and 1.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.search.api.models.listingAd.Dates") {
                    val children = childSerializers()
                    element("display", children[0].descriptor, isOptional = true)
                    element("expiry", children[1].descriptor, isOptional = true)
                }

        /**
         * The nullable wrappers let an explicit null in the input decode to a null date instead of
         * reaching SpacedDateTimeSerializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                SpacedDateTimeSerializer.nullable,
                SpacedDateTimeSerializer.nullable
            )

        @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
        override fun deserialize(decoder: Decoder): Dates {
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            var index: Int
            var local0: Date? = null
            var local1: Date? = null
            // In sequential mode the format hands over display and then expiry without index
            // lookups.
            if (input.decodeSequentially()) {
                local0 = input.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    SpacedDateTimeSerializer,
                    local0
                )
                local1 = input.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    SpacedDateTimeSerializer,
                    local1
                )
            } else {
                // Reads elements in whatever order the input holds them, and a repeated key keeps
                // the later date.
                loop@ while (true) {
                    index = input.decodeElementIndex(descriptor)
                    // A result of -1 ends the object. Any index other than 0 or 1 throws
                    // SerializationException.
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            local0 = input.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                SpacedDateTimeSerializer,
                                local0
                            )
                        }
                        1 -> {
                            local1 = input.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                SpacedDateTimeSerializer,
                                local1
                            )
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            @Suppress("UNUSED_EXPRESSION")
            input.endStructure(descriptor)
            // local0 becomes display and local1 becomes expiry, following the descriptor indices.
            return Dates(
                display = local0,
                expiry = local1
            )
        }

        @Suppress("DuplicatedCode")
        override fun serialize(encoder: Encoder, value: Dates) {
            // Wraps writeSelf between beginStructure and endStructure, because writeSelf itself
            // never opens or closes the structure.
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
