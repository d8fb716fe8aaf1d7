/*
 * Holds one place: an identifier, an address string, a latitude and longitude pair, and a flag
 * marking it as the user's own location. It can be written to and read back from an Android Parcel
 * by hand: writeToParcel and CREATOR must agree on the field order. It also carries a hand-written
 * kotlinx.serialization serializer. The descriptor fixes the element indices 0 to 4. Encoding goes
 * through write, and decoding rejects input that lacks any of the five elements.
 */
package it.subito.autocomplete.api.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = Place.PlaceSerializer::class)
data class Place (
    val placeId: String,
    val placeAddress: String,
    val addressLatitude: Double,
    val addressLongitude: Double,
    val isUserLocation: Boolean,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order. The Boolean is stored as an Int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeId)
        dest.writeString(placeAddress)
        dest.writeDouble(addressLatitude)
        dest.writeDouble(addressLongitude)
        dest.writeInt(if (isUserLocation) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = object : Parcelable.Creator<Place> {
            override fun createFromParcel(source: Parcel): Place {
                // The !! throws if the parcel holds a null string at this position. writeToParcel
                // only ever writes the non-null properties here.
                val placeId = source.readString()!!
                val placeAddress = source.readString()!!
                val addressLatitude = source.readDouble()
                val addressLongitude = source.readDouble()
                // Any non-zero Int reads back as true, not just the 1 that writeToParcel writes.
                val isUserLocation = source.readInt() != 0
                return Place(
                    placeId = placeId,
                    placeAddress = placeAddress,
                    addressLatitude = addressLatitude,
                    addressLongitude = addressLongitude,
                    isUserLocation = isUserLocation
                )
            }

            // Parcelable.Creator requires this to build an array of the given size, filled with
            // nulls.
            override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object PlaceSerializer : GeneratedSerializer<Place> {
        /**
         * The order of the element calls defines the indices 0 to 4 that deserialize, write and
         * childSerializers all rely on. The serial name is a fixed literal, so it does not follow
         * the class if the class is renamed or moved.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("it.subito.autocomplete.api.domain.Place") {
            element<String>("placeId", isOptional = false)
            element<String>("placeAddress", isOptional = false)
            element<Double>("addressLatitude", isOptional = false)
            element<Double>("addressLongitude", isOptional = false)
            element<Boolean>("isUserLocation", isOptional = false)
        }

        override fun deserialize(decoder: Decoder): Place {
            var placeId: String? = null
            var placeAddress: String? = null
            // These primitive defaults never reach a Place: any element left unread leaves its bit
            // clear, and the check below then throws.
            var addressLatitude = 0.0
            var addressLongitude = 0.0
            var isUserLocation = false
            // One bit per decoded element, in element order
            var seen = 0

            decoder.beginStructure(descriptor).run {
                // When the format promises every element in order, each one is read directly by
                // index. seen is then set to 0x1f, the five low bits, marking all five as present.
                if (decodeSequentially()) {
                    placeId = decodeStringElement(descriptor, 0)
                    placeAddress = decodeStringElement(descriptor, 1)
                    addressLatitude = decodeDoubleElement(descriptor, 2)
                    addressLongitude = decodeDoubleElement(descriptor, 3)
                    isUserLocation = decodeBooleanElement(descriptor, 4)
                    seen = 0x1f
                } else {
                    loop@ while (true) {
                        // Elements may arrive in any order. A repeated index overwrites the
                        // earlier value and leaves its bit set, and any index outside 0 to 4
                        // throws SerializationException.
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                placeId = decodeStringElement(descriptor, 0)
                                seen = seen or 0x1
                            }
                            1 -> {
                                placeAddress = decodeStringElement(descriptor, 1)
                                seen = seen or 0x2
                            }
                            2 -> {
                                addressLatitude = decodeDoubleElement(descriptor, 2)
                                seen = seen or 0x4
                            }
                            3 -> {
                                addressLongitude = decodeDoubleElement(descriptor, 3)
                                seen = seen or 0x8
                            }
                            4 -> {
                                isUserLocation = decodeBooleanElement(descriptor, 4)
                                seen = seen or 0x10
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // endStructure must follow the reads so the decoder can close the structure it
                // opened.
                endStructure(descriptor)
            }

            // All five elements are required
            if ((seen and 0x1f) != 0x1f) {
                // The exception lists every element whose bit is clear. For example, if only
                // placeId and addressLatitude were read, seen is 0x5, so bits 1, 3 and 4 are clear
                // and it reports placeAddress, addressLongitude and isUserLocation.
                throw MissingFieldException(
                    (0 until descriptor.elementsCount)
                        .filter { (seen and (1 shl it)) == 0 }
                        .map { descriptor.getElementName(it) },
                    descriptor.serialName
                )
            }

            // Passing the bit check means bits 0 and 1 were set, so both strings were assigned and
            // the !! operators do not throw here.
            return Place(placeId = placeId!!, placeAddress = placeAddress!!, addressLatitude = addressLatitude, addressLongitude = addressLongitude, isUserLocation = isUserLocation)
        }

        override fun serialize(encoder: Encoder, value: Place) {
            encoder.beginStructure(descriptor).run {
                // The element encoding is delegated to write, passing value both as receiver and
                // as the instance to encode.
                value.write(value, this, descriptor)
                endStructure(descriptor)
            }
        }

        /**
         * The serializers are listed in the same order as the descriptor's elements, one per
         * index.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), Double.serializer(), Double.serializer(), Boolean.serializer())
        }
    }

    /**
     * Each property is encoded at the descriptor index that deserialize expects for it. Changing
     * an index here without changing it there breaks round-tripping.
     */
    fun write(self: Place, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        output.encodeStringElement(serialDesc, 0, self.placeId)

        output.encodeStringElement(serialDesc, 1, self.placeAddress)

        output.encodeDoubleElement(serialDesc, 2, self.addressLatitude)

        output.encodeDoubleElement(serialDesc, 3, self.addressLongitude)

        output.encodeBooleanElement(serialDesc, 4, self.isUserLocation)
    }
}
