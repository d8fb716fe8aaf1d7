/*
 * Gson-mapped role of a participant in a trade, either buyer or seller.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

enum class TradeRole {
    @SerializedName("BUYER")
    BUYER,

    @SerializedName("SELLER")
    SELLER
}
