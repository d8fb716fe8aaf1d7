/*
 * Describes a map position with three required strings (latitude, longitude and zoom) and four
 * nullable ones, and converts it to and from kotlinx.serialization formats through an explicit
 * serializer. Unlike Geo's properties, the nullable ones here have no default value, so Kotlin
 * callers must pass all seven, while the descriptor still marks the four nullable elements
 * optional for decoding. deserialize records every element it reads in a bit mask and checks only
 * the three required bits before building the object. writeSelf always emits the required elements
 * and emits the nullable ones only when they are present or when defaults are requested.
 */
package syvonex.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Within package syvonex.model the name Map resolves to this class rather than to
 * kotlin.collections.Map, so code in this package needs a qualified name to reach the standard
 * interface.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
@Serializable(with = Map.Serializer::class)
data class Map(
    val address: String?,
    val latitude: String,
    val longitude: String,
    val show_map: String?,
    val show_pin: String?,
    val zoom: String,
    val zipcode: String?
) {

    companion object {

        fun writeSelf(self: Map, output: kotlinx.serialization.encoding.CompositeEncoder, serialDesc: kotlinx.serialization.descriptors.SerialDescriptor) {
            // A null address is skipped unless the encoder asks for defaults. Because the
            // descriptor marks it optional, decoding also accepts input where it is absent.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.address != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    String.serializer(),
                    self.address
                )
            }
            // latitude and longitude are written with no check because they are non-null and
            // required on decode.
            output.encodeStringElement(serialDesc, 1, self.latitude)
            output.encodeStringElement(serialDesc, 2, self.longitude)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.show_map != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    String.serializer(),
                    self.show_map
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.show_pin != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    String.serializer(),
                    self.show_pin
                )
            }
            // zoom sits between the nullable show_pin and zipcode, so its index 5 and mask bit
            // 0x20 follow its position, not whether it is required.
            output.encodeStringElement(serialDesc, 5, self.zoom)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.zipcode != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    String.serializer(),
                    self.zipcode
                )
            }
        }

    }

    object Serializer : GeneratedSerializer<Map> {

        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

        init {
            // The isOptional flags here must agree with the nullable wrappers in childSerializers
            // and with the mask checked in deserialize. Making another element required means
            // adding its bit to both constants 38 and 0x26.
            descriptor = buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.Map") {
                element("address", childSerializers()[0].descriptor, isOptional = true)
                element("latitude", childSerializers()[1].descriptor, isOptional = false)
                element("longitude", childSerializers()[2].descriptor, isOptional = false)
                element("show_map", childSerializers()[3].descriptor, isOptional = true)
                element("show_pin", childSerializers()[4].descriptor, isOptional = true)
                element("zoom", childSerializers()[5].descriptor, isOptional = false)
                element("zipcode", childSerializers()[6].descriptor, isOptional = true)
            }
        }

        /**
         * One entry per element, in descriptor order. Only the four nullable fields are passed
         * through nullable.
         */
        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf<kotlinx.serialization.KSerializer<*>>(
                String.serializer().nullable,
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer(),
                String.serializer().nullable
            )
        }

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Map {
            val descriptor = descriptor
            val _input = decoder.beginStructure(descriptor)
            var local0: String? = null
            var local1: String? = null
            var local2: String? = null
            var local3: String? = null
            var local4: String? = null
            var local5: String? = null
            var local6: String? = null
            // Bit mask of the elements that were read
            var seen = 0
            if (_input.decodeSequentially()) {
                local0 = _input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                local1 = _input.decodeStringElement(descriptor, 1)
                local2 = _input.decodeStringElement(descriptor, 2)
                local3 = _input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                local4 = _input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                local5 = _input.decodeStringElement(descriptor, 5)
                local6 = _input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                // 127 is 0x7F, all seven bits, because positional decoding reads every element.
                seen = 127
            } else {
                var _elemState: Int
                var _done = true
                while (_done) {
                    _elemState = _input.decodeElementIndex(descriptor)
                    when (_elemState) {
                        // -1 marks the end of the structure
                        -1 -> _done = false
                        0 -> {
                            // For an index-driven format the current local is passed as the
                            // previous value, so a repeated key is decoded with the earlier result
                            // available.
                            local0 = _input.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                local0
                            )
                            // Bits are set for optional elements too, even though only the
                            // required bits are checked later.
                            seen = seen or 1
                        }

                        1 -> {
                            local1 = _input.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }

                        2 -> {
                            local2 = _input.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }

                        3 -> {
                            local3 = _input.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                String.serializer(),
                                local3
                            )
                            seen = seen or 0x8
                        }

                        4 -> {
                            local4 = _input.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                local4
                            )
                            seen = seen or 0x10
                        }

                        5 -> {
                            local5 = _input.decodeStringElement(descriptor, 5)
                            seen = seen or 0x20
                        }

                        6 -> {
                            local6 = _input.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                String.serializer(),
                                local6
                            )
                            seen = seen or 0x40
                        }

                        else -> throw SerializationException("An unknown field for index $_elemState")
                    }
                }
            }
            _input.endStructure(descriptor)
            // latitude, longitude and zoom are required
            if (38 != (seen and 0x26)) {
                // 38 equals 0x26, the bits 2, 4 and 0x20 for indices 1, 2 and 5. Input with
                // latitude and longitude but no zoom gives seen and 0x26 = 6, so this throws and
                // names the missing element from the descriptor, instead of letting zoom's !!
                // below fail.
                throwMissingFieldException(seen, 38, descriptor)
            }
            // The !! on the three required values cannot fail once the mask check has passed,
            // because each bit is set only after its element was decoded as a non-null String.
            return Map(
                address = local0,
                latitude = local1!!,
                longitude = local2!!,
                show_map = local3,
                show_pin = local4,
                zoom = local5!!,
                zipcode = local6
            )
        }

        /**
         * Wraps writeSelf between beginStructure and endStructure on the same descriptor that
         * decoding uses, so a round trip keeps the element indices aligned.
         */
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Map) {
            val serialDesc = descriptor
            val _output = encoder.beginStructure(serialDesc)
            Map.writeSelf(value, _output, serialDesc)
            _output.endStructure(serialDesc)
        }

        /**
         * Returns the descriptor built in init.
         */
        fun a(): kotlinx.serialization.descriptors.SerialDescriptor {
            return descriptor
        }
    }
}
