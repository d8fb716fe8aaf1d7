/*
 * Thin pass-through over the open-integration data source: reads and writes go straight to it,
 * with no caching or checks.
 */
package com.fenlelia.messaging.core.integration.data.datasource

class OpenIntegrationRepository(private val dataSource: OpenIntegrationDataSource) {

    fun integrationToOpen(): String? = dataSource.integrationToOpen()

    fun persistIntegrationToOpen(integrationName: String?) =
        dataSource.persistIntegrationToOpen(integrationName)
}
