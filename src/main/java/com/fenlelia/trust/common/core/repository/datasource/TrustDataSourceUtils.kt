/*
 * Loads the service root document from baseUrl through the HTTP transport. Gson turns the JSON
 * body into HalLinks, and the outcome is reported through exactly one of the failure or success
 * callbacks.
 */
package com.fenlelia.trust.common.core.repository.datasource

import com.fenlelia.trust.common.core.http.HttpTransport
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import hal.HalLinks
import java.net.URL

internal object TrustDataSourceUtils {

    fun getServiceRoot(
        httpClient: HttpTransport, gson: Gson, baseUrl: URL, headers: Map<String, String>,
        requestId: String,
        failure: (Exception) -> Unit, success: (HalLinks) -> Unit
    ) {
        httpClient.sendRequest(baseUrl, headers, requestId, failure, ok@{ serviceRootJson: String ->
            try {
                // Gson returns null for empty input. That case is routed to failure as a
                // JsonParseException instead of passing null to success.
                val halLinks: HalLinks = gson.fromJson<HalLinks>(serviceRootJson, object : TypeToken<HalLinks>() {}.type)
                    ?: return@ok failure(JsonParseException("Failed to deserialize, result is null"))
                success(halLinks)
            } catch (ex: JsonParseException) {
                failure(ex)
            }
        })
    }

}
