package syvonex.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import app.serialization.i_2
import app.serialization2.A0_2
import app.serialization2.N_2
import app.serialization2.P0_2
import app.serialization2.z0_2

/**
 * Inside this package the name Map means this class rather than kotlin.collections.Map.
 * Coordinates and zoom are kept as String, not numbers.
 */
@i_2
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

        fun serializer(): kotlinx.serialization.KSerializer<Map> = Serializer

        /**
         * latitude, longitude and zoom are always written. The four nullable fields are dropped
         * when null unless the output asks for defaults.
         */
        fun writeSelf(self: Map, output: kotlinx.serialization.encoding.CompositeEncoder, serialDesc: kotlinx.serialization.descriptors.SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.address != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    P0_2.a,
                    self.address
                )
            }
            output.encodeStringElement(serialDesc, 1, self.latitude)
            output.encodeStringElement(serialDesc, 2, self.longitude)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.show_map != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    P0_2.a,
                    self.show_map
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.show_pin != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    P0_2.a,
                    self.show_pin
                )
            }
            output.encodeStringElement(serialDesc, 5, self.zoom)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.zipcode != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    P0_2.a,
                    self.zipcode
                )
            }
        }

    }

    object Serializer : N_2<Map> {

        private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

        init {
            val serialDesc = A0_2(
                "it.subito.syvonex.impl.networking.model.Map",
                this,
                7
            )
            // Order sets each index and its bit in seen: address 0 (1), latitude 1 (2), longitude
            // 2 (4), show_map 3 (8), show_pin 4 (0x10), zoom 5 (0x20), zipcode 6 (0x40).
            serialDesc.m("address", true)
            serialDesc.m("latitude", false)
            serialDesc.m("longitude", false)
            serialDesc.m("show_map", true)
            serialDesc.m("show_pin", true)
            serialDesc.m("zoom", false)
            serialDesc.m("zipcode", true)
            descriptor = serialDesc
        }

        /**
         * One entry per element, in descriptor order. Only the four nullable fields are passed
         * through nullable.
         */
        override fun d(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf<kotlinx.serialization.KSerializer<*>>(
                P0_2.a.nullable,
                P0_2.a,
                P0_2.a,
                P0_2.a.nullable,
                P0_2.a.nullable,
                P0_2.a,
                P0_2.a.nullable
            )
        }

        override fun b(decoder: kotlinx.serialization.encoding.Decoder): Map {
            val descriptor = this.descriptor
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
                local0 = _input.decodeNullableSerializableElement(descriptor, 0, P0_2.a, null)
                local1 = _input.decodeStringElement(descriptor, 1)
                local2 = _input.decodeStringElement(descriptor, 2)
                local3 = _input.decodeNullableSerializableElement(descriptor, 3, P0_2.a, null)
                local4 = _input.decodeNullableSerializableElement(descriptor, 4, P0_2.a, null)
                local5 = _input.decodeStringElement(descriptor, 5)
                local6 = _input.decodeNullableSerializableElement(descriptor, 6, P0_2.a, null)
                // All seven bits are set (127 = 0x7F), so the required check below always passes
                // on this path.
                seen = 127
            } else {
                var _elemState: Int
                var _done = true
                while (_done) {
                    // Any index other than -1 or 0..6 throws UnknownFieldException.
                    _elemState = _input.decodeElementIndex(descriptor)
                    when (_elemState) {
                        // -1 marks the end of the structure
                        -1 -> _done = false
                        0 -> {
                            local0 = _input.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                P0_2.a,
                                local0
                            )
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
                                P0_2.a,
                                local3
                            )
                            // Bits for optional fields are recorded but play no part in the
                            // required mask.
                            seen = seen or 0x8
                        }

                        4 -> {
                            local4 = _input.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                P0_2.a,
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
                                P0_2.a,
                                local6
                            )
                            seen = seen or 0x40
                        }

                        else -> throw UnknownFieldException(_elemState)
                    }
                }
            }
            _input.endStructure(descriptor)
            // latitude, longitude and zoom are required
            if (38 != (seen and 0x26)) {
                // The mask 0x26 is 2 | 4 | 0x20, which is 38. seen = 0x27 passes, while seen =
                // 0x07 lacks zoom's 0x20 and lands here. Optional bits never change the outcome.
                z0_2.a(descriptor, seen, 38)
            }
            // Optional fields that never appeared stay null.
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

        override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Map) {
            val serialDesc = descriptor
            val _output = encoder.beginStructure(serialDesc)
            Map.writeSelf(value, _output, serialDesc)
            _output.endStructure(serialDesc)
        }

        override fun a(): kotlinx.serialization.descriptors.SerialDescriptor {
            return descriptor
        }
    }
}
