package zalroren.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class for ads reply.
 * [acceptTerms] Establishes acceptance or not of terms and conditions.
 * [phone] contains the user's phone number.
 * [forwardPhone] If the user wants to share the phone number.
 *
 */
@Serializable
@SerialName("it.subito.zalroren.impl.messaging.networking.ReplyAd")
data class ReplyAd(
    val name: String,
    val body: String,
    @SerialName("accept_terms_conds")
    val acceptTerms: Boolean,
    val phone: String? = null,
    @SerialName("forward_phone")
    val forwardPhone: Boolean? = null
) {
    /**
     * Always sets acceptTerms to true; forwardPhone comes first here, unlike in the primary
     * constructor.
     */
    constructor(forwardPhone: Boolean?, name: String, body: String, phone: String?) : this(
        name = name,
        body = body,
        acceptTerms = true,
        phone = phone,
        forwardPhone = forwardPhone
    )
}
