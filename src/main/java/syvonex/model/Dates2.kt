/*
 * Holds two required strings and converts them to and from any kotlinx.serialization format
 * through an explicit serializer object attached by the Serializable annotation. Serializer builds
 * one descriptor when it is first used, and both directions rely on it: serialize opens a
 * structure and hands the element writes to the companion's writeSelf, while deserialize either
 * reads both elements in fixed order or loops over element indices, tracking which ones arrived.
 * The property expiry travels under the serial name expiration, so the external key differs from
 * the Kotlin name.
 */
package syvonex.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
@Serializable(with = Dates.Serializer::class)
data class Dates(
    val display: String,
    val expiry: String
) {

    companion object {

        /**
         * Writes display at index 0 and expiry at index 1 with no null or default check, since
         * neither property has a default. These indices must match the element order declared in
         * the descriptor.
         */
        fun writeSelf(self: Dates, output: kotlinx.serialization.encoding.CompositeEncoder, serialDesc: kotlinx.serialization.descriptors.SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.display)
            output.encodeStringElement(serialDesc, 1, self.expiry)
        }

    }

    object Serializer : GeneratedSerializer<Dates> {

        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

        init {
            descriptor = buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.Dates") {
                element("display", childSerializers()[0].descriptor, isOptional = false)
                // Element 1 is the slot that writeSelf fills from expiry and that deserialize
                // stores into local1.
                element("expiration", childSerializers()[1].descriptor, isOptional = false)
            }
        }

        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            return arrayOf<kotlinx.serialization.KSerializer<*>>(
                String.serializer(),
                String.serializer()
            )
        }

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Dates {
            val descriptor = descriptor
            val _input = decoder.beginStructure(descriptor)
            var local0: String? = null
            var local1: String? = null
            // Bit mask of the elements that were read
            var seen = 0
            if (_input.decodeSequentially()) {
                local0 = _input.decodeStringElement(descriptor, 0)
                local1 = _input.decodeStringElement(descriptor, 1)
                // 3 sets both bits, because sequential decoding reads every element by position.
                seen = 3
            } else {
                var _done = true
                var _elemState: Int
                while (_done) {
                    _elemState = _input.decodeElementIndex(descriptor)
                    when (_elemState) {
                        // -1 marks the end of the structure
                        -1 -> _done = false
                        0 -> {
                            local0 = _input.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            local1 = _input.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }

                        else -> throw SerializationException("An unknown field for index $_elemState")
                    }
                }
            }
            _input.endStructure(descriptor)
            // Both elements are required
            if (3 != (seen and 3)) {
                // For example, input with only display gives seen = 1, and 1 and 3 = 1, so this
                // reports the expiration element as missing before the !! below could fail.
                throwMissingFieldException(seen, 3, descriptor)
            }
            return Dates(
                display = local0!!,
                expiry = local1!!
            )
        }

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Dates) {
            val serialDesc = descriptor
            val _output = encoder.beginStructure(serialDesc)
            writeSelf(value, _output, serialDesc)
            _output.endStructure(serialDesc)
        }

        /**
         * Returns the same descriptor instance the serializer was built with.
         */
        fun a(): kotlinx.serialization.descriptors.SerialDescriptor {
            return descriptor
        }
    }
}
