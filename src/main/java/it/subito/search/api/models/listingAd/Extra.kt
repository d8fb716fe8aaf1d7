/*
 * Wraps one optional CategoryFacet and carries it through Android's Parcel and through
 * kotlinx.serialization. For parceling, writeToParcel writes an int presence marker before the
 * facet's own parcel data, and CREATOR reads that marker to decide whether to build a facet. For
 * serialization, ExtraSerializer declares a single optional element. serialize hands the work to
 * the companion's writeSelf, and deserialize rebuilds the wrapper from whatever CategoryFacet's
 * serializer returns.
 */
package it.subito.search.api.models.listingAd

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import it.subito.search.api.models.response.CategoryFacet
import kotlinx.parcelize.parcelableCreator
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

/**
 * The single property defaults to null, so input without the category_facet key yields an empty
 * wrapper.
 */
@Serializable(with = Extra.ExtraSerializer::class)
@SuppressLint("ParcelCreator")
public class Extra(
    @SerialName("category_facet")
    private val categoryFacet: CategoryFacet? = null
) : Parcelable {

    /**
     * Equality and hashing delegate to CategoryFacet's own equals and hashCode, and a null facet
     * hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extra) return false

        if (categoryFacet != other.categoryFacet) return false

        return true
    }

    override fun hashCode(): Int {
        return categoryFacet?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Extra(categoryFacet=$categoryFacet)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes 1 and then the facet's parcel data, or 0 when there is no facet. The elvis branch
     * runs only for a null facet: once the facet exists, let returns Unit, which is never null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        categoryFacet?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    @Suppress("Detekt.UselessPostfixExpression")
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object ExtraSerializer : GeneratedSerializer<Extra> {

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.search.api.models.listingAd.Extra") {
                    val children = childSerializers()
                    element("category_facet", children[0].descriptor, isOptional = true)
                }

        /**
         * The nullable wrapper lets an explicit null in the input decode to a null facet.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            CategoryFacet.serializer().nullable
        )

        @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
        override fun deserialize(decoder: Decoder): Extra {
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            var index: Int
            var local0: CategoryFacet? = null
            // Sequential formats supply the only element directly.
            if (input.decodeSequentially()) {
                local0 = input.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    CategoryFacet.serializer(),
                    local0
                )
            } else {
                // A missing category_facet key leaves the local null, and a repeated key
                // overwrites it with the later facet.
                loop@ while (true) {
                    index = input.decodeElementIndex(descriptor)
                    // A result of -1 ends the object. Any index other than 0 throws
                    // SerializationException.
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            local0 = input.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                CategoryFacet.serializer(),
                                local0
                            )
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            @Suppress("UNUSED_EXPRESSION")
            input.endStructure(descriptor)
            return Extra(
                categoryFacet = local0
            )
        }

        /**
         * Brackets writeSelf with beginStructure and endStructure; writeSelf lives in the
         * companion object below.
         */
        override fun serialize(encoder: Encoder, value: Extra) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    public companion object {

        /**
         * A null facet is left out unless the format asks for defaults to be written. Otherwise
         * CategoryFacet's serializer encodes it as element 0.
         */
        public fun writeSelf(
            self: Extra,
            output: CompositeEncoder,
            codec: SerialDescriptor,
        ) {
            if (output.shouldEncodeElementDefault(codec, 0) || self.categoryFacet != null)
                output.encodeNullableSerializableElement(
                    codec,
                    0,
                    CategoryFacet.serializer(),
                    self.categoryFacet
                )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Extra> = object : Parcelable.Creator<Extra> {
            // Mirrors writeToParcel: a marker of 0 means there is no facet. Any other value means
            // the facet's data follows, and the creator that parcelableCreator finds for
            // CategoryFacet reads it.
            override fun createFromParcel(parcel: Parcel): Extra {
                return Extra(
                    categoryFacet = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<CategoryFacet>().createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Extra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
