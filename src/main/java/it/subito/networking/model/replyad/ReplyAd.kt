/*
 * Gson reply payload whose only public constructor always sets accept_terms_conds to true before
 * serialization.
 */
package it.subito.networking.model.replyad

import com.google.gson.annotations.SerializedName

data class ReplyAd private constructor(
    @SerializedName("name") val name: String,
    @SerializedName("body") val body: String,
    @SerializedName("accept_terms_conds") val acceptTerms : Boolean
) {

    constructor(name: String, body: String) : this(name, body, true)
}
