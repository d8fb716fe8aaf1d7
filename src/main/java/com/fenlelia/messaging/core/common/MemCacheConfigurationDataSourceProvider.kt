/*
 * A singleton factory function that builds a new in-memory configuration data source on every
 * invocation rather than handing out a shared one.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource

internal object MemCacheConfigurationDataSourceProvider : () -> MemCacheConfigurationDataSource {

    override fun invoke(): MemCacheConfigurationDataSource = MemCacheConfigurationDataSource()

}
