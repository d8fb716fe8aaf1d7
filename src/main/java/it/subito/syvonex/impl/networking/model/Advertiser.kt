package it.subito.syvonex.impl.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param user_id The identifier for the advertiser
 * @param name The display name for the advertiser
 * @param company Denotes if the advertiser is associated with a company
 * @param type The numeric identifier representing the advertiser type
 * @param shop_id The store identifier for the advertiser
 * @param shop_name The display name for the shop
 * @param proTrxEnabled Denotes if pro transactions are enabled for the advertiser
 */
@Serializable
data class Advertiser(
    val user_id: String,
    val name: String,
    val company: Boolean,
    val type: Int,
    val shop_id: Int? = null,
    val shop_name: String? = null,
    @SerialName("pro_transactions_enabled") val proTrxEnabled: Boolean? = null,
)
