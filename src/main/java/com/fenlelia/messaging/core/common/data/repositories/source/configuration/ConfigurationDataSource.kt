package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.model.Configuration

/**
 * populate and clear do nothing by default, so only caching sources need to override them.
 */
interface ConfigurationDataSource {
    suspend fun getConfiguration(userId: String): Configuration?

    fun populate(configuration: Configuration) {
        // Nothing to do by default
    }

    fun clear() {
        // Nothing to do by default
    }
}
