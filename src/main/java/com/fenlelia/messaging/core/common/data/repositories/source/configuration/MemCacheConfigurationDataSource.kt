/*
 * Holds a single Configuration in memory for every user.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.model.Configuration

/**
 * Basic memory cache for Configuration Data Source
 */
class MemCacheConfigurationDataSource : ConfigurationDataSource {

    private var configuration: Configuration? = null

    /**
     * The userId is ignored: this returns whatever was last populated, or null before any populate
     * and after clear.
     */
    override suspend fun getConfiguration(userId: String): Configuration? = configuration

    override fun populate(configuration: Configuration) {
        this.configuration = configuration
    }

    override fun clear() {
        configuration = null
    }
}
