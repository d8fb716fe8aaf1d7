/*
 * Builds trade requests to the feedback service and sends them over HTTP, reporting back through
 * callbacks. Each call first loads the service root, follows a named link from it and then acts on
 * the result. One generated request id is passed through every step, so the whole chain shares it.
 * Both calls return that id at once, before any response arrives, and results and errors reach the
 * caller only through the success and failure callbacks.
 */
package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.common.core.http.RequestCanceller
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.TrustDataSourceUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.util.UUID
import feedback.input.model.CreateTradeRequestModel
import feedback.input.model.CreateTradeResponseModel
import feedback.input.model.TradeExistsResponseModel

internal class FeedbackApi(
    val httpClient: HttpTransport,
    val gson: Gson,
    private val baseUrl: URL,
    val headers: Map<String, String>,
) : RequestCanceller(httpClient) {

    fun createTrade(
        authToken: String?,
        sellerId: String,
        buyerId: String,
        itemId: String,
        segmentId: String,
        itemTitle: String?,
        itemPictureUrl: String?,
        failure: (Exception) -> Unit,
        success: (CreateTradeResponseModel) -> Unit
    ): String {

        // A fresh id for each call; it goes to the root lookup and to the POST alike, and it is
        // the value the caller gets back.
        val requestId = UUID.randomUUID().toString()

        // The service root is fetched first. Its "trades-user" link is then resolved and expanded
        // with no template values to get the POST address.
        TrustDataSourceUtils.getServiceRoot(
            httpClient,
            gson,
            baseUrl,
            headers,
            requestId,
            failure,
            success = { serviceRoot ->
                serviceRoot.resolveLink("trades-user", failure) { link ->
                    link.expandAsync(null, failure) { url ->
                        val requestBody = gson.toJson(CreateTradeRequestModel(
                            buyerId = buyerId,
                            sellerId = sellerId,
                            itemId = itemId,
                            segmentId = segmentId,
                            itemTitle = itemTitle,
                            itemPictureUrl = itemPictureUrl
                        ))
                        // Common headers plus the bearer token
                        val modifiedHeaders = HashMap<String, String>()
                        // The token map is applied after the common headers, so any Authorization
                        // entry already present in headers is replaced by the bearer value.
                        for (map in arrayOf(headers, mapOf("Authorization" to "Bearer $authToken"))) {
                            modifiedHeaders.putAll(map)
                        }
                        httpClient.sendPostRequest(
                            URL(url),
                            requestBody,
                            "application/hal+json;charset=UTF-8",
                            modifiedHeaders,
                            requestId,
                            failure
                        ) { tradeJson ->
                            try {
                                val createTradeResponseModel = gson.fromJson<CreateTradeResponseModel>(
                                    tradeJson,
                                    object : TypeToken<CreateTradeResponseModel>() {}.type
                                )
                                // Gson returns null instead of throwing when the body is empty,
                                // for example an empty string response, so that case is turned
                                // into a parse error for the failure callback.
                                if (createTradeResponseModel == null) {
                                    failure(JsonParseException("Failed to deserialize, result is null"))
                                } else {
                                    success(createTradeResponseModel)
                                }
                            } catch (exception: JsonParseException) {
                                // Only JSON parse errors are caught here, including any thrown
                                // inside success. Other exceptions propagate out of this callback
                                // and are not passed to failure.
                                failure(exception)
                            }
                        }

                    }
                }
            }
        )

        // Returned immediately while the request chain keeps running in its callbacks.
        return requestId
    }

    fun tradeExists (
        authToken: String?,
        sellerId: String,
        itemId: String,
        failure: (Exception) -> Unit,
        success: (TradeExistsResponseModel) -> Unit
    ) : String {

        val requestId = UUID.randomUUID().toString()

        // After the root loads, the "trades-exists" link is handed to a TradeExistsQueryHandler
        // with the ids, the token, the request id and both callbacks, and the rest of the lookup
        // happens there.
        TrustDataSourceUtils.getServiceRoot(
            httpClient,
            gson,
            baseUrl,
            headers,
            requestId,
            failure,
            success = { serviceRoot ->
                serviceRoot.resolveLink("trades-exists", failure, TradeExistsQueryHandler(
                    tradeApi = this,
                    sellerId = sellerId,
                    itemId = itemId,
                    authToken = authToken,
                    requestId = requestId,
                    failure = failure,
                    success = success
                ))
            }
        )

        return requestId
    }
}
