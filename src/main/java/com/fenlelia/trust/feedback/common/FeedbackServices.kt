/*
 * Central holder for the feedback module's shared objects. JSON handling and the HTTP transport
 * come from the given TrustConfig, and the repository and text input sources are created on first
 * access. Factories receive this instance, so they can read its other lazy members.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.LayeredRepository
import com.fenlelia.trust.feedback.output.privatelisting.textinput.TextInputDataSource
import com.fenlelia.trust.feedback.output.privatelisting.textinput.TextInputDataSourceImpl
import feedback.Participant
import com.google.gson.Gson
import java.net.URL
import java.util.HashMap

class FeedbackServices(
    trustConfig: TrustConfig,
    val baseUrl: URL
) {
    val headers: Map<String, String> = HashMap()

    internal val gson: Gson by lazy { trustConfig.gson }

    internal val httpClient: HttpTransport by lazy { trustConfig.httpTransport }

    /**
     * The factory object is built with this holder and then invoked, and the resulting repository
     * is kept for all later accesses.
     */
    internal val publicListingRepository: LayeredRepository<String, List<Participant>> by lazy { PublicListingRepositoryFactory(this, trustConfig)() }
    val textInputDataSource by lazy {
        TextInputDataSourceImpl(baseUrl, headers, httpClient, gson, trustConfig.configObserver)
    }
    val privateListingFieldBuilder: TextInputDataSource by lazy { PrivateListingInputFactory(this, trustConfig)() }

    companion object {
        private val DEFAULT_BASE_URL = URL("https://feedback-api.example/")
    }
}
