/*
 * Decodes and encodes the carrier rate list response with a hand-written kotlinx.serialization
 * serializer in the plugin's shape. The descriptor declares one required element, and the
 * companion holds the single list serializer that both deserialize and writeSelf use, so the child
 * serializer stays the same for reading and writing. Decoding records which elements arrived in a
 * bit mask and checks it after the structure is closed.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shipping.networking

import app.lazy.Serializable2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The wire form is an object with a single required "rates" array. A missing key fails decoding
 * with a missing-field error.
 */
// The companion's serializer() is the plugin's, for the hand-written serializer below.
@Serializable(with = CarrierRateListNetworkModel.CarrierRateListNetworkModelSerializer::class)
data class CarrierRateListNetworkModel(
    val rates: List<CarrierRateNetworkModel>,
) {
  @Serializable2
  object CarrierRateListNetworkModelSerializer : GeneratedSerializer<CarrierRateListNetworkModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "it.subito.shipping.impl.networking.CarrierRateListNetworkModel",
        this,
        1,
    ).apply {
      // The false flag marks the element as not optional, which is what makes the missing-field
      // check below apply.
      addElement("rates", false)
    }

    override fun deserialize(decoder: Decoder): CarrierRateListNetworkModel {
      val desc = this.descriptor
      var list: List<CarrierRateNetworkModel>? = null
      var seen = 0
      var reading = 1
      val structure = decoder.beginStructure(desc)
      val serializers = CarrierRateListNetworkModel.getChildSerializers()
      // Sequential formats deliver every element in declaration order, so the list is read
      // directly and marked as seen without asking for indices.
      if (structure.decodeSequentially()) {
        list = structure.decodeSerializableElement(
            desc,
            0,
            serializers[0],
            null,
        ) as List<CarrierRateNetworkModel>
        seen = 1
      } else {
        // -1 is the decoder's done marker; any index other than 0 is unknown to this one-element
        // descriptor and aborts decoding.
        while (reading != 0) {
          when (val index = structure.decodeElementIndex(desc)) {
            -1 -> reading = 0
            0 -> {
              // A repeated key hands the list read so far to the list serializer as the previous
              // value.
              list = structure.decodeSerializableElement(
                  desc,
                  0,
                  serializers[0],
                  list,
              ) as List<CarrierRateNetworkModel>
              seen = seen or 1
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }
      structure.endStructure(desc)
      // "rates" is required
      if (1 != (seen and 1)) {
        // Example: an empty object leaves seen at 0, and 0 and 1 is 0, so decoding fails here
        // before list!! below could meet null.
        throwMissingFieldException(seen, 1, desc)
      }
      return CarrierRateListNetworkModel(list!!)
    }

    override fun serialize(encoder: Encoder, value: CarrierRateListNetworkModel) {
      val desc = this.descriptor
      val structure = encoder.beginStructure(desc)
      CarrierRateListNetworkModel.writeSelf(value, structure, desc)
      structure.endStructure(desc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(CarrierRateListNetworkModel.getChildSerializers()[0])
    }
  }

  companion object {
    /**
     * Wraps the per-rate serializer in a list serializer; index 0 matches the descriptor's only
     * element.
     */
    private val childSerializers = arrayOf<KSerializer<*>>(
        ListSerializer(CarrierRateNetworkModel.CarrierRateNetworkModelSerializer),
    )


    @Suppress("UNCHECKED_CAST")
    fun writeSelf(
        self: CarrierRateListNetworkModel,
        output: CompositeEncoder,
        serialDesc: SerialDescriptor,
    ) {
      output.encodeSerializableElement(
          serialDesc,
          0,
          childSerializers[0] as KSerializer<List<CarrierRateNetworkModel>>,
          self.rates,
      )
    }

    fun getChildSerializers(): Array<KSerializer<*>> {
      return childSerializers
    }
  }
}
