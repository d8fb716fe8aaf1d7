package feedback.input.model

import com.google.gson.annotations.SerializedName

/**
 * Holds two tokens: one for the seller and one for the buyer.
 */
data class Tokens(
    @SerializedName("sellerToken")
    var sellerToken: String? = null,
    @SerializedName("buyerToken")
    var buyerToken: String? = null
)
