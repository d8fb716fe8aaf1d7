/*
 * Gson-mapped response whose tradeExists flag is null when absent.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

data class TradeExistsResponseModel (
    @SerializedName("tradeExists")
    var tradeExists: Boolean? = null
)
