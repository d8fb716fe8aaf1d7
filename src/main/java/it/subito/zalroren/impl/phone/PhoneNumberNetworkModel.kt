/*
 * Serializable network body that holds the phone number under the phone_number JSON key.
 */
package it.subito.zalroren.impl.phone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberNetworkModel(
    @SerialName("phone_number")
    val value: String,
)
