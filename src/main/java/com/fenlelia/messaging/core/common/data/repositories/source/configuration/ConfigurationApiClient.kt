/*
 * Fetches a user's raw configuration through the REST interface and converts it to a Configuration
 * with the mapper, which by default is built from an IntegrationMapper and a SystemTimeProvider.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.model.ConfigurationMapper
import com.fenlelia.messaging.core.common.data.model.IntegrationMapper
import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult

class ConfigurationApiClient(
    private val configurationApiRest: ConfigurationApiRest,
    private val mapper: ConfigurationMapper = ConfigurationMapper(
        IntegrationMapper(),
        SystemTimeProvider()
    )
) : ConfigurationDataSource {

    override suspend fun getConfiguration(userId: String): Configuration? {
        val configurationApiResult: ConfigurationApiResult =
            configurationApiRest.getConfiguration(userId)
        // No caching happens here, so each call goes through configurationApiRest, and a null
        // result comes from the mapper.
        return mapper.apply(configurationApiResult)
    }
}
