/*
 * Serves configurations from an in-memory cache and refetches from the API client when the cached
 * entry is missing or is at least timeToLive old, measured with the injected TimeProvider.
 */
package com.fenlelia.messaging.core.common.data.repositories.repository

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiClient
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource

class ConfigurationRepository(
    private val configurationApiClient: ConfigurationApiClient,
    private val memCacheConfigurationDataSource: MemCacheConfigurationDataSource,
    private val timeToLive: Long,
    private val timeProvider: TimeProvider,
) {
    private fun isFresh(configuration: Configuration): Boolean {
        return isFresh(configuration.creationTime)
    }

    private fun isFresh(creationTime: Long): Boolean {
        // Fresh only while the age is strictly below timeToLive, in the time provider's units:
        // created at 1000, now 1500 and ttl 500 gives 500 < 500, so the entry is stale.
        return timeProvider.time - creationTime < timeToLive
    }

    suspend fun getConfiguration(configurationKey: String): Configuration {
        val cachedConfiguration = memCacheConfigurationDataSource.getConfiguration(configurationKey)
        if (cachedConfiguration == null || !isFresh(cachedConfiguration)) {
            // A null API result throws a NullPointerException here before the cache is touched;
            // otherwise the fetched value is cached and returned.
            val configurationResult = configurationApiClient.getConfiguration(configurationKey)!!
            memCacheConfigurationDataSource.populate(configurationResult)
            return configurationResult
        }

        return cachedConfiguration
    }
}
