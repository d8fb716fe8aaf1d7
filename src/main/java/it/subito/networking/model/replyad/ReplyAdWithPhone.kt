/*
 * Gson reply payload that adds a phone number and a forward_phone flag to the name and body. The
 * private constructor keeps callers from choosing accept_terms_conds.
 */
package it.subito.networking.model.replyad

import com.google.gson.annotations.SerializedName

data class ReplyAdWithPhone private constructor(
                            @SerializedName("name") val name: String,
                            @SerializedName("body") val body: String,
                            @SerializedName("accept_terms_conds") val acceptTerms: Boolean,
                            @SerializedName("phone") val phone: String,
                            @SerializedName("forward_phone") val forwardPhone: Boolean ) {

    /**
     * Callers provide every field except acceptTerms, which this constructor always passes as
     * true.
     */
    constructor(name: String, body: String, phone: String, forwardPhone: Boolean) :
        this(name, body, true, phone, forwardPhone)
}
