/*
 * Converts a shop contact form, with its optional list of Tos entries, to and from any
 * kotlinx.serialization format. ShopContactSerializer owns the descriptor. Its serialize opens a
 * structure and hands field writing to the companion's write$Self, and its deserialize reads
 * elements either in declaration order or by index until DECODE_DONE. The companion's
 * childSerializers array is shared by both directions and by childSerializers(). Every property is
 * nullable and defaults to null, so keys missing from the input simply leave the matching property
 * null.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shops

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The properties are private, so the encoding logic is kept in the companion, where it can read
 * them.
 */
@Serializable(with = ShopContact.ShopContactSerializer::class) public data class ShopContact(
    private val email: String? = null,
    private val name: String? = null,
    private val body: String? = null,
    private val phone: String? = null,
    private val sendCopy: Boolean? = null,
    private val tos: List<Tos>? = null,
) {
    public companion object {
        /**
         * Entries are indexed by element position. Null entries are elements whose built-in
         * serializer is fetched inline, so only position 5 (the Tos list) stores an instance, and
         * write$Self, deserialize and childSerializers() all reuse that same ListSerializer.
         */
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            ListSerializer(Tos.TosSerializer),
        )

        /**
         * Writes a field only when the format asks for defaults or the value is non-null. Each
         * default is null, so a non-null check is the same as a check against the default. For
         * example, ShopContact(email = "a@b") under a format that skips defaults writes element 0
         * alone, and the other five keys are left out.
         */
        @JvmStatic
        public fun `write$Self`(
            self: ShopContact,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.email != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    0,
                    String.serializer(),
                    self.email
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    1,
                    String.serializer(),
                    self.name
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.body != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    2,
                    String.serializer(),
                    self.body
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.phone != null) {
                output.encodeNullableSerializableElement<String>(
                    serialDesc,
                    3,
                    String.serializer(),
                    self.phone
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.sendCopy != null) {
                output.encodeNullableSerializableElement<Boolean>(
                    serialDesc,
                    4,
                    Boolean.serializer(),
                    self.sendCopy
                )
            }
            // The cast is unchecked because the element type is erased. It holds because slot 5 is
            // built as ListSerializer(Tos.TosSerializer).
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.tos != null) {
                output.encodeNullableSerializableElement<List<Tos>>(
                    serialDesc,
                    5,
                    childSerializers[5] as KSerializer<List<Tos>>,
                    self.tos
                )
            }
        }
    }

    public object ShopContactSerializer : GeneratedSerializer<ShopContact> {
        /**
         * All six elements are marked optional (true), so a decoder accepts input that lacks any
         * of them. The element names are the wire keys, and the addElement order fixes the indices
         * used by write$Self and deserialize.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("it.subito.shops.impl.networking.models.ShopContact", this, 6)
                    .also { pluginClassDesc ->
                    pluginClassDesc.addElement("email", true)
                    pluginClassDesc.addElement("name", true)
                    pluginClassDesc.addElement("body", true)
                    pluginClassDesc.addElement("phone", true)
                    // The wire key for sendCopy is "sendercc", not the property name, so input and
                    // output use "sendercc" at index 4.
                    pluginClassDesc.addElement("sendercc", true)
                    pluginClassDesc.addElement("tos", true)
                }

        /**
         * Each entry is wrapped in nullable so the reported element types admit null. The order
         * has to match the addElement order above.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, Boolean.serializer().nullable,
            (ShopContact.childSerializers[5] as KSerializer<List<Tos>>).nullable)

        override fun deserialize(decoder: Decoder): ShopContact {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            val childSerializers = ShopContact.childSerializers
            // Bits 0x1 for email through 0x20 for tos record which positions were read. A missing
            // element is accepted here because its variable keeps its null default.
            var SeenVarsBits_0 = 0
            var email: String? = null
            var name: String? = null
            var body: String? = null
            var phone: String? = null
            var sendCopy: Boolean? = null
            var tos: List<Tos>? = null
            // In sequential mode the decoder guarantees that all six elements come in declaration
            // order, so each is read once with no previous value and every bit is set at once
            // (0x3f).
            if (composite.decodeSequentially()) {
                email = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                body = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                phone = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                sendCopy = composite.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), null)
                tos = composite.decodeNullableSerializableElement(descriptor, 5,
                        childSerializers[5] as KSerializer<List<Tos>>, null)
                SeenVarsBits_0 = 0x3f
            } else {
                loop@ while (true) {
                    // Keys may come in any order or be absent. Each index picks its field, and an
                    // index outside 0 to 5 throws UnknownFieldException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            // The current value is passed as the old value, so a key that appears
                            // twice decodes with the earlier result available to the serializer.
                            email = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
                                    email)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x1
                        }
                        1 -> {
                            name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
                                    name)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x2
                        }
                        2 -> {
                            body = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
                                    body)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x4
                        }
                        3 -> {
                            phone = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
                                    phone)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x8
                        }
                        4 -> {
                            sendCopy = composite.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(),
                                    sendCopy)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x10
                        }
                        5 -> {
                            tos = composite.decodeNullableSerializableElement(descriptor, 5,
                                    childSerializers[5] as KSerializer<List<Tos>>, tos)
                            SeenVarsBits_0 = SeenVarsBits_0 or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before the object is built, so the decoder finishes
            // consuming the input even if building the object were to fail.
            composite.endStructure(descriptor)
            return ShopContact(
                email = email,
                name = name,
                body = body,
                phone = phone,
                sendCopy = sendCopy,
                tos = tos,
            )
        }

        /**
         * Opens the structure, writes the fields through write$Self using this descriptor, and
         * then closes the structure in the same order that deserialize expects.
         */
        override fun serialize(encoder: Encoder, value: ShopContact) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            ShopContact.`write$Self`(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
