/*
 * Contract for reading and storing one integration name to open, nullable both ways.
 */
package com.fenlelia.messaging.core.integration.data.datasource

interface OpenIntegrationDataSource {
    fun integrationToOpen(): String?
    fun persistIntegrationToOpen(integrationName: String?)
}
