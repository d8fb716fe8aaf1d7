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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both id and url are required, non-null strings in the data.
 */
@Serializable(with = Image2.ImageSerializer::class)
data class Image2(
    val id: String,
    val url: String,
) {
    /**
     * Prints under the prefix "Image", not the class name.
     */
    override fun toString(): String = "Image(id=$id, url=$url)"

    /**
     * Empty; it is the receiver for writeSelf.
     */
    companion object {
    }

    object ImageSerializer : GeneratedSerializer<Image2> {
        /**
         * Registers two mandatory elements, id at index 0 and url at index 1. These are the
         * indexes deserialize and writeSelf pass.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "it.subito.adin.impl.networking.adcreateedit.Image",
                this,
                2,
            ).apply {
                addElement("id", false)
                addElement("url", false)
            }

        override fun deserialize(decoder: Decoder): Image2 {
            var id: String? = null
            var url: String? = null
            // One bit per element that was read.
            var bitField0 = 0
            val composite = decoder.beginStructure(this.descriptor)
            // In sequential mode both strings are read in order and both bits are set, giving 3.
            if (composite.decodeSequentially()) {
                id = composite.decodeStringElement(descriptor, 0)
                url = composite.decodeStringElement(descriptor, 1)
                bitField0 = 3
            } else {
                var reading = true
                loop@ while (reading) {
                    // -1 ends reading; any index other than 0 and 1 throws UnknownFieldException.
                    var index = composite.decodeElementIndex(this.descriptor)
                    when (index) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            // A repeated id overwrites the earlier value, while its bit simply
                            // stays set.
                            id = composite.decodeStringElement(descriptor, 0)
                            bitField0 = bitField0 or 1
                        }
                        1 -> {
                            url = composite.decodeStringElement(descriptor, 1)
                            bitField0 = bitField0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before the required check.
            composite.endStructure(descriptor)
            // Both elements are required.
            if (3 != (bitField0 and 3)) {
                // Example: input with only id leaves bitField0 at 1. Then 1 and 3 is 1, so the
                // exception names url as missing.
                throwMissingFieldException(bitField0, 3, descriptor)
            }
            // Both !! are covered by the check above.
            return Image2(
                id = id!!,
                url = url!!,
            )
        }

        override fun serialize(encoder: Encoder, value: Image2) {
            val composite = encoder.beginStructure(this.descriptor)
            Image2.writeSelf(value, composite, this.descriptor)
            composite.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // One entry per element, in descriptor order.
            return arrayOf(StringSerializer, StringSerializer)
        }
    }
}

/**
 * Writes id then url unconditionally, since neither element is optional.
 */
public fun Image2.Companion.writeSelf(
    `self`: Image2,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor,
) {
    output.encodeStringElement(serialDesc, 0, `self`.id)
    output.encodeStringElement(serialDesc, 1, `self`.url)
}
