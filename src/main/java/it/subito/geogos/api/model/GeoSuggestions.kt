/*
 * Turns a nullable list of Geo entries into and out of two forms: kotlinx.serialization
 * structures, where the list sits under the single optional key "data", and Android Parcels. The
 * serializer object and the companion's writeSelf share one cached list serializer. serialize
 * hands the element writing to writeSelf between beginStructure and endStructure. The Parcel
 * writer and the creator must keep the same field order: a presence flag, a count, then each Geo.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package it.subito.geogos.api.model

import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.models.geo.Geo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = GeoSuggestions.GeoSuggestionsSerializer::class)
data class GeoSuggestions(val values: List<Geo>? = null) : Parcelable {
    companion object {
        @JvmStatic
        private val serializers = arrayOf(ListSerializer(Geo.serializer()))

        @JvmField
        val CREATOR = GeoSuggestionsCreator()

        /** Internal method to write self into output in format, specified by SerialDescriptor. Implementation function */
        fun writeSelf(suggestions: GeoSuggestions, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null list is skipped unless the encoder asks for defaults to be written, so with
            // default settings a null values gives an object with no "data" key.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || suggestions.values != null)
                output.encodeNullableSerializableElement(serialDesc, 0, serializers[0], suggestions.values);
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val v = values
        // The layout is a lone 0 for null; otherwise it is 1, the size, then each Geo. So [a, b]
        // writes 1, 2, a, b, and an empty list writes 1, 0.
        if (v == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            val size = v.size
            dest.writeInt(size)
            var q = 0
            while (q < size) {
                dest.writeParcelable(v[q], flags)
                q++
            }
        }
    }

    class GeoSuggestionsCreator: Parcelable.Creator<GeoSuggestions> {
        override fun createFromParcel(parcel: Parcel): GeoSuggestions {
            var values = null as List<Geo>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var collector = ArrayList<Geo?>(size)
                var q = 0
                while (q < size) {
                    // The class loader of GeoSuggestions is used to resolve the Geo class of each
                    // parcelled item.
                    collector.add(parcel.readParcelable<Geo>(GeoSuggestions::class.java.classLoader))
                    q++
                }
                @Suppress("UNCHECKED_CAST")
                values = collector as List<Geo>
            }

            return GeoSuggestions(values = values)
        }

        override fun newArray(size: Int): Array<GeoSuggestions?> {
            return arrayOfNulls(size)
        }

    }

    object GeoSuggestionsSerializer : GeneratedSerializer<GeoSuggestions> {
        /**
         * The serial name "data" is the key in the encoded form and maps to the values property;
         * isOptional lets input leave it out.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("it.subito.geogos.api.model.GeoSuggestions") {
            element("data", serializers[0].nullable.descriptor, isOptional = true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(serializers[0].nullable)
        }


        override fun deserialize(decoder: Decoder): GeoSuggestions {
            val dec = decoder.beginStructure(descriptor);
            var local0 = null as List<Geo>?
            var readAll = dec.decodeSequentially();
            // When the format reports sequential decoding, element 0 is read directly without
            // asking for an index.
            if (readAll) {
                local0 = dec.decodeNullableSerializableElement(descriptor, 0, serializers[0], local0);
            } else {
                // Otherwise indices are read until DECODE_DONE. A missing "data" key leaves values
                // null, and a repeated key is decoded again with the earlier value passed in.
                loop@while (true) {
                    // Any index other than 0 or DECODE_DONE throws SerializationException.
                    when(val i = dec.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = dec.decodeNullableSerializableElement(descriptor, 0, serializers[0], local0)
                        }
                        else -> throw SerializationException("An unknown field for index $i")
                    }
                }
            }

            // The reads must be followed by endStructure so the decoder finishes the object before
            // the result is built.
            dec.endStructure(descriptor)
            return GeoSuggestions(
                local0
            );
        }

        override fun serialize(encoder: Encoder, value: GeoSuggestions) {
            val output = encoder.beginStructure(descriptor);
            GeoSuggestions.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
