/*
 * Encodes a Category2 as its id string and decodes a string back through Category2.fromId.
 */
package ads2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CategorySerializer : KSerializer<Category2> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Category", PrimitiveKind.STRING)

    /**
     * An unrecognized string decodes to TUTTE_LE_CATEGORIE instead of failing, so re-encoding
     * writes "0", not the input string.
     */
    override fun deserialize(decoder: Decoder): Category2 = Category2.fromId(
        decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Category2) =
        encoder.encodeString(value.id)
}
