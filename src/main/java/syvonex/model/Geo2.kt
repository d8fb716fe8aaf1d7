/*
 * Bundles six optional location parts, each defaulting to null, and maps them to and from
 * kotlinx.serialization formats through an explicit serializer. The descriptor declares every
 * element optional, childSerializers wraps each nested serializer as nullable in the same order,
 * writeSelf emits the elements by index, and deserialize fills six locals before calling the
 * constructor. Because no element is required, deserialize keeps no record of which keys arrived,
 * and anything absent stays null. Nested values go through the Region, City, Town2, Zone and Map
 * serializers, so a change to any of those formats also changes this one.
 */
package syvonex.model

import kotlinx.serialization.builtins.nullable
import syvonex.Zone
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
@Serializable(with = Geo.Serializer::class)
data class Geo(
    val region: Region? = null,
    val city: City? = null,
    val town: Town2? = null,
    val zone: Zone? = null,
    val original_region: Region? = null,
    val map: Map? = null
) {

    companion object {

        /**
         * Each element is written only if it is non-null or the encoder asks for defaults through
         * shouldEncodeElementDefault. With a JSON encoder that leaves defaults out, a Geo holding
         * only city produces an object with the single key city.
         */
        fun writeSelf(self: Geo, output: kotlinx.serialization.encoding.CompositeEncoder, serialDesc: kotlinx.serialization.descriptors.SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.region != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    Region.serializer(),
                    self.region
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.city != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, City.serializer(), self.city)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.town != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, Town2.serializer(), self.town)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.zone != null) {
                // Zone comes from another package and is given its own ZoneSerializer object here,
                // in childSerializers and in deserialize, so all three places must change
                // together.
                output.encodeNullableSerializableElement(serialDesc, 3, Zone.ZoneSerializer, self.zone)
            }
            // original_region reuses the Region serializer, so it has the same shape as region
            // under a different key.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.original_region != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    Region.serializer(),
                    self.original_region
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.map != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, Map.Serializer, self.map)
            }
        }

    }

    object Serializer : GeneratedSerializer<Geo> {

        /**
         * Serializer is an object, so this descriptor is built once, on first access, and shared
         * by every call.
         */
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

        init {
            // Every element is marked optional, so a format accepts input with any subset of the
            // six keys, including none.
            descriptor = buildClassSerialDescriptor("it.subito.syvonex.impl.networking.model.Geo") {
                element("region", childSerializers()[0].descriptor, isOptional = true)
                element("city", childSerializers()[1].descriptor, isOptional = true)
                element("town", childSerializers()[2].descriptor, isOptional = true)
                element("zone", childSerializers()[3].descriptor, isOptional = true)
                element("original_region", childSerializers()[4].descriptor, isOptional = true)
                element("map", childSerializers()[5].descriptor, isOptional = true)
            }
        }

        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
            // One entry per element, in descriptor order. Each one goes through nullable because
            // every field is nullable.
            return arrayOf<kotlinx.serialization.KSerializer<*>>(
                Region.serializer().nullable,
                City.serializer().nullable,
                Town2.serializer().nullable,
                Zone.ZoneSerializer.nullable,
                Region.serializer().nullable,
                Map.Serializer.nullable
            )
        }

        /**
         * The decoder chooses between two paths: a positional one for formats that promise every
         * element in order, and an index-driven loop for formats that deliver keys in any order or
         * leave some out.
         */
        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Geo {
            val descriptor = descriptor
            val _input = decoder.beginStructure(descriptor)
            var local0: Region? = null
            var local1: City? = null
            var local2: Town2? = null
            var local3: Zone? = null
            var local4: Region? = null
            var local5: Map? = null
            // In sequential mode each element is read exactly once by position, with null as the
            // previous value because nothing has been read yet.
            if (_input.decodeSequentially()) {
                local0 = _input.decodeNullableSerializableElement(descriptor, 0, Region.serializer(), null)
                local1 = _input.decodeNullableSerializableElement(descriptor, 1, City.serializer(), null)
                local2 = _input.decodeNullableSerializableElement(descriptor, 2, Town2.serializer(), null)
                local3 = _input.decodeNullableSerializableElement(descriptor, 3, Zone.ZoneSerializer, null)
                local4 = _input.decodeNullableSerializableElement(descriptor, 4, Region.serializer(), null)
                local5 = _input.decodeNullableSerializableElement(descriptor, 5, Map.Serializer, null)
            } else {
                var _elemState: Int
                var _done = true
                while (_done) {
                    _elemState = _input.decodeElementIndex(descriptor)
                    when (_elemState) {
                        // -1 marks the end of the structure
                        -1 -> _done = false
                        // The current local is passed as the previous value, so if the same key
                        // appears twice the second decode receives what the first occurrence
                        // produced.
                        0 -> local0 = _input.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            Region.serializer(),
                            local0
                        )

                        1 -> local1 = _input.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            City.serializer(),
                            local1
                        )

                        2 -> local2 = _input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            Town2.serializer(),
                            local2
                        )

                        3 -> local3 = _input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            Zone.ZoneSerializer,
                            local3
                        )

                        4 -> local4 = _input.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            Region.serializer(),
                            local4
                        )

                        5 -> local5 = _input.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            Map.Serializer,
                            local5
                        )

                        else -> throw SerializationException("An unknown field for index $_elemState")
                    }
                }
            }
            // endStructure pairs with the beginStructure call above and comes before the
            // constructor, so the decoder has finished this object before the Geo is built.
            _input.endStructure(descriptor)
            return Geo(
                region = local0,
                city = local1,
                town = local2,
                zone = local3,
                original_region = local4,
                map = local5
            )
        }

        /**
         * Opens the structure, lets writeSelf decide which elements to emit, then closes it.
         * Skipping endStructure would leave the encoder inside the object.
         */
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Geo) {
            val serialDesc = descriptor
            val _output = encoder.beginStructure(serialDesc)
            Geo.writeSelf(value, _output, serialDesc)
            _output.endStructure(serialDesc)
        }

        /**
         * Returns the same descriptor built in init.
         */
        fun a(): kotlinx.serialization.descriptors.SerialDescriptor {
            return descriptor
        }
    }
}
