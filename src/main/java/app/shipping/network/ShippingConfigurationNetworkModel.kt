/*
 * Holds a shipping configuration in its serialized form. Every field is nullable and defaults to
 * null, so absent keys decode without error. The class is not a data class, so it supplies
 * equality, hashing and string output by hand over the same six fields.
 */
package app.shipping.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import shipping.networking.ShippingCarrierNetworkModel
import shipping.networking.ShippingModeNetworkModel
import shipping.networking.ShippingOptionsNetworkModel

/**
 * The explicit class serial name is what identifies this type in serialized form. shippingModes is
 * read from the key shipping_type.
 */
@Serializable
@SerialName("it.subito.shipping.impl.configuration.network.ShippingConfigurationNetworkModel")
class ShippingConfigurationNetworkModel(
    @SerialName("configuration_type") val type: String? = null,
    @SerialName("service_version") val serviceVersion: String? = null,
    @SerialName("suggested_shipping_price") val suggestedShippingPrice: Int? = null,
    @SerialName("shipping_type") val shippingModes: List<ShippingModeNetworkModel>? = null,
    @SerialName("shipping_options") val shippingOptions: List<ShippingOptionsNetworkModel>? = null,
    @SerialName("shipping_carriers") val shippingCarriers: List<ShippingCarrierNetworkModel>? = null
) {

    /**
     * Two instances are equal only when all six fields match. The lists are compared element by
     * element using their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingConfigurationNetworkModel) return false
        return this.type == other.type &&
                this.serviceVersion == other.serviceVersion &&
                this.suggestedShippingPrice == other.suggestedShippingPrice &&
                this.shippingModes == other.shippingModes &&
                this.shippingOptions == other.shippingOptions &&
                this.shippingCarriers == other.shippingCarriers
    }

    /**
     * Starts at 0 and, for each field in turn, multiplies the result by 31 and adds the field's
     * hash, with null adding 0. With every field null the result is 0. Because it uses the same
     * fields as equals, equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (serviceVersion?.hashCode() ?: 0)
        result = 31 * result + (suggestedShippingPrice?.hashCode() ?: 0)
        result = 31 * result + (shippingModes?.hashCode() ?: 0)
        result = 31 * result + (shippingOptions?.hashCode() ?: 0)
        result = 31 * result + (shippingCarriers?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all six fields; a null field shows as "null".
     */
    override fun toString(): String {
        return "ShippingConfigurationNetworkModel(type=$type, " +
                "serviceVersion=$serviceVersion, suggestedShippingPrice=$suggestedShippingPrice, " +
                "shippingModes=$shippingModes, shippingOptions=$shippingOptions, " +
                "shippingCarriers=$shippingCarriers)"
    }
}
