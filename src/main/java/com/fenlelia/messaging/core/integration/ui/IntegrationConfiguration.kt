/*
 * Process-wide singleton holding the area mapper and default area that the area filter reads
 * unless given another configuration.
 */
package com.fenlelia.messaging.core.integration.ui

object IntegrationConfiguration {

    val mapper = IntegrationAreaMapper()

    var defaultArea = 0
        set(@IntegrationArea value) { field = value }

    fun add(@IntegrationArea setup: Int, integrationName: String) = mapper.add(setup, integrationName)
}
