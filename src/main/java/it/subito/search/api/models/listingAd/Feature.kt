/*
 * Feature holds an optional label, type, uri and list of DataValue, and moves them through two
 * channels: an Android Parcel and kotlinx.serialization with a hand-written serializer. On the
 * Parcel side, writeToParcel and FeatureCreator.createFromParcel must read and write the same
 * fields in the same order, and an int flag keeps a null list apart from an empty one. On the
 * serialization side, descriptor is built from childSerializers, which in turn uses
 * fieldSerializers, and serialize and deserialize address elements by the same indices 0 to 3.
 * Callers read the list through values, which turns a missing list into an empty one.
 */
package it.subito.search.api.models.listingAd

import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.models.search.DataValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = Feature.FeatureSerializer::class)
class Feature(
    val label: String? = null,
    private val type: String? = null,
    val uri: String? = null,
    private val rawValues: List<DataValue>? = null
) : Parcelable {

    companion object {

        // Element serializers by index; only "values" needs a non-primitive one.
        private val fieldSerializers = arrayOf(null, null, null, ListSerializer(DataValue.serializer()))

        @JvmField
        val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }

    /**
     * Only this getter hides null; equals and hashCode use rawValues, so a Feature with a null
     * list and one with an empty list are not equal.
     */
    val values: List<DataValue>
        get() = rawValues ?: emptyList()

    /**
     * The comparison ignores case, so "pack" and "PACK" both count, and a null type gives false.
     */
    val isPack: Boolean
        get() = "Pack".equals(type, true)

    override fun hashCode(): Int {
        // Uses the same four fields as equals, with each null field adding 0, so equal instances
        // always hash alike.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (rawValues?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is Feature -> return false
            label != other.label -> return false
            type != other.type -> return false
            uri != other.uri -> return false
            rawValues != other.rawValues -> return false
            else -> return true
        }
    }

    /**
     * Prints the raw list under the name _values, so a missing list shows as null rather than [].
     */
    override fun toString(): String =
        "Feature(label=$label, type=$type, uri=$uri, _values=$rawValues)"

    override fun describeContents(): Int = 0

    /**
     * The order is label, type, uri, flag, then size and items, and createFromParcel reads it back
     * in exactly this order. For example, two values write 1, 2, then both items, while a null
     * list writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(uri)
        if (rawValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rawValues.size)
            // Each item is written together with its class, so readParcelable can rebuild it using
            // Feature's class loader.
            rawValues.forEach { dest.writeParcelable(it, flags) }
        }
    }

    class FeatureCreator : Parcelable.Creator<Feature> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): Feature {
            val label = `in`.readString()
            val type = `in`.readString()
            val uri = `in`.readString()
            // readParcelable returns a nullable type, so the list is built as DataValue? and cast
            // on return without any element check.
            var values: ArrayList<DataValue?>? = null
            // A flag of 0 leaves values null, so a null list stays null after a Parcel round trip.
            if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                values = ArrayList(size)
                (0 until size).forEach {
                    values.add(`in`.readParcelable<DataValue>(Feature::class.java.classLoader))
                }
            }
            return Feature(label, type, uri, values as List<DataValue>?)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object FeatureSerializer : GeneratedSerializer<Feature> {

        /**
         * Every element is optional, so a missing key leaves its field null. The indices given
         * here are the ones writeSelf and deserialize use.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("it.subito.search.api.models.listingAd.Feature") {
                    val children = childSerializers()
                element("label", children[0].descriptor, isOptional = true)
                element("type", children[1].descriptor, isOptional = true)
                element("uri", children[2].descriptor, isOptional = true)
                element("values", children[3].descriptor, isOptional = true)
            }

        override fun serialize(encoder: Encoder, value: Feature) {
            // writeSelf must run between beginStructure and endStructure so that the four elements
            // are nested inside one object.
            val composite = encoder.beginStructure(descriptor)
            writeSelf(value, composite, descriptor)
            composite.endStructure(descriptor)
        }

        // Null fields are written only when the format asks for default values.
        private fun writeSelf(self: Feature, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.label != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.label)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.type != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.type)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.uri != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.uri)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.rawValues != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, fieldSerializers[3]!!, self.rawValues)
            }
        }

        override fun deserialize(decoder: Decoder): Feature {
            val serializers = fieldSerializers
            val compositeDecoder = decoder.beginStructure(descriptor)
            var label: String? = null
            var type: String? = null
            var uri: String? = null
            var values: List<DataValue>? = null

            // When the format promises every element in declared order, each index is read once
            // without asking decodeElementIndex.
            if (compositeDecoder.decodeSequentially()) {
                label = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                type = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                uri = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                values = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3]!!, null)
            } else {
                var done = false
                while (!done) {
                    // -1 signals the end of the object. For each known index, the value already
                    // read is passed as the previous value, and any index above 3 throws.
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> { done = true }

                        0 -> label = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            label
                        )

                        1 -> type = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            type
                        )

                        2 -> uri = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            uri
                        )

                        3 -> values =
                            compositeDecoder.decodeNullableSerializableElement(
                                    descriptor,
                                    3,
                                    serializers[3]!!,
                                    values
                            )

                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }

            // The structure is closed before the Feature is built, so a decoder error surfaces
            // before an object is returned.
            compositeDecoder.endStructure(descriptor)

            return Feature(
                label,
                type,
                uri,
                values
            )
        }

        /**
         * Each serializer is wrapped as nullable, so an explicit null in the input decodes to a
         * null field instead of failing.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                fieldSerializers[3]!!.nullable
            )
    }
}
