/*
 * Returns the first context whose integration name exactly equals the given name, so duplicates
 * resolve to the earliest entry, and returns null when nothing matches.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.IntegrationContext

class GetIntegrationContextByName {
    fun execute(
        integrationName: String,
        integrationContextList: List<IntegrationContext>,
    ): IntegrationContext? {
        return integrationContextList.firstOrNull { it?.integrationName == integrationName }
    }
}
