/*
 * Retrofit declaration of the configuration endpoint.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigurationApiRest {
    /**
     * Retrofit fills the {userId} path segment from the argument and URL-encodes it.
     */
    @GET("api/hal/{userId}/configurations")
    suspend fun getConfiguration(@Path("userId") userId: String): ConfigurationApiResult
}
