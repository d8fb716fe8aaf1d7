/*
 * Response to trade creation, carrying only the JSON tokens object; equality, hashing and toString
 * all delegate to tokens, and a null tokens value hashes to 0.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

internal class CreateTradeResponseModel {
    @SerializedName("tokens")
    var tokens: Tokens? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateTradeResponseModel) return false

        if (tokens != other.tokens) return false

        return true
    }

    override fun hashCode(): Int {
        return tokens?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CreateTradeResponseModel(tokens=$tokens)"
    }

}
