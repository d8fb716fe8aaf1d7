/*
 * Acts as a callback that receives a HAL link and turns it into a trade-exists lookup. First,
 * invoke fills the link template with the seller and item ids. Once the URL is resolved,
 * onLinkResolved sends it with the API's base headers plus a bearer token. It parses the reply
 * into a TradeExistsResponseModel. Every error along the way is routed to the same failure
 * callback.
 */
package com.fenlelia.trust.feedback.input.api

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import hal.HalLink
import feedback.input.model.TradeExistsResponseModel
import java.net.URL

internal class TradeExistsQueryHandler(private val sellerId: String,
                                       private val itemId: String,
                                       private val failure: (Exception) -> Unit,
                                       private val tradeApi: FeedbackApi,
                                       private val authToken: String?,
                                       private val requestId: String,
                                       private val success: (TradeExistsResponseModel) -> Unit
                                       ) : (HalLink) -> Unit {

    override fun invoke(resources: HalLink) {
        val queries = mapOf(
                "sellerExternalId" to sellerId,
                "itemExternalId" to itemId)
        // The template variables are sellerExternalId and itemExternalId. Expansion errors go to
        // failure, and a resolved URL string is passed on.
        resources.expandAsync(queries, failure) { link -> onLinkResolved(link) }
    }

    private fun onLinkResolved(link: String) {
        // Base headers plus the bearer token of the user
        val headers = hashMapOf<String?, String?>().apply {
            putAll(tradeApi.headers)
            // Authorization is added after the base headers, so it overwrites any Authorization
            // entry those headers already hold.
            putAll(mapOf("Authorization" to "Bearer $authToken"))
        }
        // The constructor's requestId is passed here, so cancelling that id targets this request.
        tradeApi.httpClient.sendRequest(URL(link), headers, requestId, failure) {
            response: String ->
            try {
                val tradeResponse = tradeApi
                        .gson
                        .fromJson<TradeExistsResponseModel>(response, object : TypeToken<TradeExistsResponseModel>() {}.type)
                // Gson returns null for an empty body, which is reported as a parse failure
                // instead of being passed to success.
                if (tradeResponse == null) {
                    failure(JsonParseException("Failed to deserialize, result is null"))
                } else {
                    success(tradeResponse)
                }
            } catch (jpe: JsonParseException) {
                failure(jpe)
            }
        }
    }
}
