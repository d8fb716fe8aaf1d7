package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.feedback.output.privatelisting.textinput.TextInputDataSourceImpl
import com.google.gson.Gson
import java.net.URL
import java.util.HashMap

internal class FeedbackServices(
    trustConfig: TrustConfig,
    val baseUrl: URL
) {
    /**
     * One map instance is passed to the data sources below, so they all send the same common
     * headers.
     */
    val headers: Map<String, String> = HashMap()

    /**
     * Built on first use and then reused, so every source here shares one Gson and one transport.
     */
    private val gson: Gson by lazy { TrustConfigGetter(trustConfig).value }

    private val httpClient: HttpTransport by lazy { TrustConfigKeyGetter(trustConfig, this).mapValue(::OkHttpTransport) }

    val publicListingRepository: PublicListingRepository by lazy { PublicListingRepositoryFactory(trustConfig, services = this).value }
    val textInputDataSource by lazy {
        TextInputDataSourceImpl(baseUrl, headers, httpClient, gson, trustConfig.authCallback)
    }
    val privateListingFieldBuilder: PrivateListingFieldBuilder by lazy { PrivateListingInputFactory(trustConfig, this).value }

    companion object {
        private val DEFAULT_BASE_URL = URL("https://feedback-api.example/")
    }
}
