// The serializer below is written against kotlinx.serialization's generated-serializer internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = Field.FieldSerializer::class)
data class Field(
    val label: String,
    val defaultValue: String? = null,
    val required: Boolean,
) {
    /**
     * Returns a new Field with required set to true, keeping label and defaultValue; the receiver
     * itself is left as it was.
     */
    fun asRequired(): Field = copy(required = true)

    /**
     * Empty; it exists as the receiver of writeSelf.
     */
    companion object {
    }

    object FieldSerializer : GeneratedSerializer<Field> {
        /**
         * The true flag marks "defaultValue" optional, so it may be absent on input and is skipped
         * on output when null. "label" and "required" are mandatory.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "it.subito.adin.impl.networking.adcreateedit.Field",
                this,
                3,
            ).apply {
                addElement("label", false)
                addElement("defaultValue", true)
                addElement("required", false)
            }

        override fun deserialize(decoder: Decoder): Field {
            var label: String? = null
            var defaultValue: String? = null
            var required: Boolean = false
            // One bit per element that was read.
            var bitField0 = 0
            val composite = decoder.beginStructure(this.descriptor)
            // Sequential decoding reads all three elements in order, which gives bitField0 the
            // value 7 (binary 111).
            if (composite.decodeSequentially()) {
                label = composite.decodeStringElement(descriptor, 0)
                // The nullable decode means an explicit null for defaultValue is accepted.
                defaultValue = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                required = composite.decodeBooleanElement(descriptor, 2)
                bitField0 = 7
            } else {
                var reading = true
                loop@ while (reading) {
                    // -1 ends the loop; any index other than 0 to 2 throws UnknownFieldException.
                    var index = composite.decodeElementIndex(this.descriptor)
                    when (index) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            label = composite.decodeStringElement(descriptor, 0)
                            bitField0 = bitField0 or 1
                        }
                        1 -> {
                            // If defaultValue never appears it stays null, matching the
                            // constructor default.
                            defaultValue = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, defaultValue)
                            bitField0 = bitField0 or 2
                        }
                        2 -> {
                            required = composite.decodeBooleanElement(descriptor, 2)
                            bitField0 = bitField0 or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before validating.
            composite.endStructure(descriptor)
            // "label" and "required" must be present; "defaultValue" is optional.
            if (5 != (bitField0 and 5)) {
                // Mask 5 is binary 101, the bits for label and required. Example: input with only
                // label and defaultValue gives bitField0 3, and 3 and 5 is 1. The exception then
                // reports "required" as missing, even though the local variable holds false.
                throwMissingFieldException(bitField0, 5, descriptor)
            }
            // label!! cannot fail after the check. defaultValue is passed as read, possibly null.
            return Field(
                label = label!!,
                defaultValue = defaultValue,
                required = required,
            )
        }

        override fun serialize(encoder: Encoder, value: Field) {
            val composite = encoder.beginStructure(this.descriptor)
            Field.writeSelf(value, composite, this.descriptor)
            composite.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order matches the descriptor indexes, and the nullable wrapper reflects that
            // defaultValue may be null.
            return arrayOf(StringSerializer, StringSerializer.nullable, BooleanSerializer)
        }
    }
}

/**
 * Always writes label and required. defaultValue is written only when the format asks for default
 * values or the value is non-null.
 */
public fun Field.Companion.writeSelf(
    `self`: Field,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor,
) {
    output.encodeStringElement(serialDesc, 0, `self`.label)
    val defaultValue = `self`.defaultValue
    // A null defaultValue equals the constructor default, so omitting it still round-trips through
    // deserialize to the same Field.
    if ((output.shouldEncodeElementDefault(serialDesc, 1)) || (defaultValue != null)) {
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, defaultValue)
    }
    output.encodeBooleanElement(serialDesc, 2, `self`.required)
}
