/*
 * Looks up a user's leads for one seller and item through a HAL API. The getLeads method fetches
 * the service root and resolves its "leads" link. It expands that link with the seller and item
 * ids and sends the result with the base headers plus a bearer token. The reply is parsed as a
 * list of UserLeadResponseModel. Every step shares one failure callback. One generated request id
 * is given to both the service-root fetch and the final request. That id is returned so the caller
 * can pass it to the inherited cancelRequests.
 */
package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.http.RequestCanceller
import com.fenlelia.trust.common.core.repository.datasource.TrustDataSourceUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import feedback.input.model.UserLeadResponseModel
import java.net.URL
import java.util.UUID

class UserLeadsRemoteDataStore(private val httpClient: HttpTransport,
                          private val gson: Gson,
                          private val baseUrl: URL,
                          private val headers: Map<String, String>) : RequestCanceller(httpClient) {

    fun getLeads(
                  authToken: String?,
                  sellerId: String,
                  itemId: String,
                  failure: (Exception) -> Unit,
                  success: (List<UserLeadResponseModel>) -> Unit): String {
        val callbackRequest = UUID.randomUUID().toString()

        TrustDataSourceUtils.getServiceRoot(httpClient, gson, baseUrl, headers, callbackRequest,
                failure,
                { serviceRoot ->
                    serviceRoot.resolveLink("leads", failure) { leads ->
                        val queries = mapOf(
                                "sellerExternalId" to sellerId,
                                "itemExternalId" to itemId)
                        // For example, a seller "s1" and item "i9" fill the template's
                        // sellerExternalId and itemExternalId variables.
                        leads.expandAsync(queries, failure) { link ->
                            // Base headers plus the bearer token of the user
                            val headers = hashMapOf<String?, String?>().apply {
                                // The label selects the class's base headers, because the local
                                // val being declared has the same name.
                                putAll(this@UserLeadsRemoteDataStore.headers)
                                // Put last, so it replaces any Authorization entry that came from
                                // the base headers.
                                putAll(mapOf("Authorization" to "Bearer $authToken"))
                            }
                            httpClient.sendRequest(URL(link), headers, callbackRequest, failure) {
                                response: String ->
                                try {
                                    val tradeResponse = gson
                                            .fromJson<List<UserLeadResponseModel>>(response, object : TypeToken<List<UserLeadResponseModel>>() {}.type)
                                    // An empty body makes Gson return null, and that case is
                                    // reported as failure.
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
                })

        // The id is returned once the chain has started. Leads and errors reach the caller only
        // through success or failure.
        return callbackRequest
    }
}
