// The serializer below is written against kotlinx.serialization's generated-serializer internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Wraps a single integer "max", and Config2 reads it as its "images" element.
 */
@Serializable(with = Images.ImagesSerializer::class)
data class Images(
    val max: Int,
) {
    /**
     * Empty; it is the receiver for writeSelf.
     */
    companion object {
    }

    object ImagesSerializer : GeneratedSerializer<Images> {
        /**
         * Registers one mandatory element, "max", at index 0.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "it.subito.adin.impl.networking.adcreateedit.Images",
                this,
                1,
            ).apply {
                addElement("max", false)
            }

        override fun deserialize(decoder: Decoder): Images {
            var max: Int = 0
            // Set once "max" was read.
            var bitField0 = 0
            val composite = decoder.beginStructure(this.descriptor)
            // Sequential mode reads the single int directly, without asking for an index.
            if (composite.decodeSequentially()) {
                max = composite.decodeIntElement(descriptor, 0)
                // With one element the bit field is only ever 0 or 1, so it is assigned rather
                // than or-ed.
                bitField0 = 1
            } else {
                var reading = true
                loop@ while (reading) {
                    // -1 ends the loop; any index other than 0 throws UnknownFieldException.
                    var index = composite.decodeElementIndex(this.descriptor)
                    when (index) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            max = composite.decodeIntElement(descriptor, 0)
                            bitField0 = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before the check.
            composite.endStructure(descriptor)
            // "max" is required.
            if (1 != (bitField0 and 1)) {
                // Example: an empty object leaves bitField0 at 0, and 0 and 1 is 0. The exception
                // then reports max as missing instead of producing Images(max = 0).
                throwMissingFieldException(bitField0, 1, descriptor)
            }
            // max was read by this point, so the initial 0 never reaches the result unless the
            // input held 0.
            return Images(max = max)
        }

        override fun serialize(encoder: Encoder, value: Images) {
            val composite = encoder.beginStructure(this.descriptor)
            Images.writeSelf(value, composite, this.descriptor)
            composite.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // A single entry, matching index 0.
            return arrayOf(IntSerializer)
        }
    }
}

/**
 * Always writes max, since there is no default to skip.
 */
public fun Images.Companion.writeSelf(
    `self`: Images,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor,
) {
    output.encodeIntElement(serialDesc, 0, `self`.max)
}
