/*
 * State record with buyer and seller variants of a help URL and a label, plus options and a style.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so under default Json settings each key must be
 * present, though its value may be null.
 */
@Serializable
data class MMTStateNetworkModel(
    @SerialName("id")
    val id: String?,
    @SerialName("buyer_help_url")
    val buyerHelpUrl: String?,
    @SerialName("buyer_label")
    val buyerLabel: String?,
    @SerialName("options")
    val options: List<String>?,
    @SerialName("seller_help_url")
    val sellerHelpUrl: String?,
    @SerialName("seller_label")
    val sellerLabel: String?,
    @SerialName("style")
    val style: String?
)
