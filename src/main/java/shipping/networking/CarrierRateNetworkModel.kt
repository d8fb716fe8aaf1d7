/*
 * Converts one carrier rate between its snake_case wire form and CarrierRateNetworkModel with a
 * hand-written kotlinx.serialization serializer. The descriptor fixes seven elements by index, and
 * deserialize, writeSelf and childSerializers all use that same index order, so reordering one
 * without the others mixes up fields. Decoding sets one bit of seen per element and rejects the
 * object if any of the six required bits is unset. Encoding always writes the six required fields
 * and the optional one only when needed.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shipping.networking

import app.lazy.Serializable2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * JSON keys are the snake_case names in the descriptor. strikethroughTotal defaults to null and is
 * the only optional element.
 */
// The companion's serializer() is the plugin's, for the hand-written serializer below.
@Serializable(with = CarrierRateNetworkModel.CarrierRateNetworkModelSerializer::class)
data class CarrierRateNetworkModel(
    val carrierId: String,
    val carrierName: String,
    val carrierShortName: String,
    val destinationType: String,
    val optionId: String,
    val total: Int,
    val strikethroughTotal: Int? = null,
) {
  @Serializable2
  object CarrierRateNetworkModelSerializer : GeneratedSerializer<CarrierRateNetworkModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "it.subito.shipping.impl.networking.CarrierRateNetworkModel",
        this,
        7,
    ).apply {
      addElement("carrier_id", false)
      addElement("carrier_name", false)
      addElement("carrier_short_name", false)
      addElement("destination_type", false)
      addElement("option_id", false)
      addElement("total", false)
      // Only index 6 is optional; the other six are required, which is why the check after
      // decoding masks the low six bits.
      addElement("strikethrough_total", true)
    }

    override fun deserialize(decoder: Decoder): CarrierRateNetworkModel {
      val desc = this.descriptor
      var strikethroughTotal: Int? = null
      var carrierId: String? = null
      var carrierName: String? = null
      var carrierShortName: String? = null
      var destinationType: String? = null
      var optionId: String? = null
      // total starts at 0 only as a placeholder; the required-field check ensures it was read
      // before it is used.
      var total = 0
      var seen = 0
      var reading = true
      val structure = decoder.beginStructure(desc)
      // In sequential mode all seven elements are read in index order, and seen becomes 127, every
      // bit from 0 to 6.
      if (structure.decodeSequentially()) {
        carrierId = structure.decodeStringElement(desc, 0)
        carrierName = structure.decodeStringElement(desc, 1)
        carrierShortName = structure.decodeStringElement(desc, 2)
        destinationType = structure.decodeStringElement(desc, 3)
        optionId = structure.decodeStringElement(desc, 4)
        total = structure.decodeIntElement(desc, 5)
        strikethroughTotal = structure.decodeNullableSerializableElement(desc, 6, Int.serializer(), null)
        seen = 127
      } else {
        while (reading) {
          // Each index sets its own bit: 1, 2, 4, 8, 0x10 and 0x20 for the required fields and
          // 0x40 for the strikethrough total; -1 ends the loop and an unknown index throws.
          when (val index = structure.decodeElementIndex(desc)) {
            -1 -> reading = false
            0 -> {
              carrierId = structure.decodeStringElement(desc, 0)
              seen = seen or 1
            }
            1 -> {
              carrierName = structure.decodeStringElement(desc, 1)
              seen = seen or 2
            }
            2 -> {
              carrierShortName = structure.decodeStringElement(desc, 2)
              seen = seen or 4
            }
            3 -> {
              destinationType = structure.decodeStringElement(desc, 3)
              seen = seen or 8
            }
            4 -> {
              optionId = structure.decodeStringElement(desc, 4)
              seen = seen or 0x10
            }
            5 -> {
              total = structure.decodeIntElement(desc, 5)
              seen = seen or 0x20
            }
            6 -> {
              // The current value is passed as previous; an explicit null keeps the field null but
              // still sets its bit.
              strikethroughTotal = structure.decodeNullableSerializableElement(
                  desc,
                  6,
                  Int.serializer(),
                  strikethroughTotal,
              )
              seen = seen or 0x40
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }
      structure.endStructure(desc)
      // the first six elements are required, only "strikethrough_total" is optional
      if (63 != (seen and 0x3f)) {
        throwMissingFieldException(seen, 63, desc)
      }
      return CarrierRateNetworkModel(
          carrierId!!,
          carrierName!!,
          carrierShortName!!,
          destinationType!!,
          optionId!!,
          total,
          strikethroughTotal,
      )
    }

    override fun serialize(encoder: Encoder, value: CarrierRateNetworkModel) {
      val desc = this.descriptor
      val structure = encoder.beginStructure(desc)
      CarrierRateNetworkModel.writeSelf(value, structure, desc)
      structure.endStructure(desc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      val intSerializer = Int.serializer()
      // The nullable wrapper at position 6 matches the optional, nullable strikethrough total.
      val nullableInt = intSerializer.nullable
      return arrayOf(
          String.serializer(),
          String.serializer(),
          String.serializer(),
          String.serializer(),
          String.serializer(),
          intSerializer,
          nullableInt,
      )
    }
  }

  companion object {

    fun writeSelf(
        self: CarrierRateNetworkModel,
        output: CompositeEncoder,
        serialDesc: SerialDescriptor,
    ) {
      output.encodeStringElement(serialDesc, 0, self.carrierId)
      output.encodeStringElement(serialDesc, 1, self.carrierName)
      output.encodeStringElement(serialDesc, 2, self.carrierShortName)
      output.encodeStringElement(serialDesc, 3, self.destinationType)
      output.encodeStringElement(serialDesc, 4, self.optionId)
      output.encodeIntElement(serialDesc, 5, self.total)
      // The strikethrough total is skipped when it is null and the format does not ask for
      // defaults, so with Json's default settings a null total leaves the key out.
      val shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 6)
      val strikethroughTotal = self.strikethroughTotal
      if (shouldEncodeElementDefault || strikethroughTotal != null) {
        output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), strikethroughTotal)
      }
    }
  }
}
