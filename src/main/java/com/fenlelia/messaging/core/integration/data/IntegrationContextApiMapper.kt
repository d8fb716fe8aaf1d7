/*
 * Turns raw integration-context API results into domain contexts. It drops completed entries and
 * entries without an integration name, then copies that name into each of the context's actions.
 */
package com.fenlelia.messaging.core.integration.data

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext

class IntegrationContextApiMapper {

    fun apply(apiResults: List<IntegrationContextApiResult>?): List<IntegrationContext> =
        apiResults.orEmpty().filter { it.isNotCompleted && it.integrationName != null }.map { apiResult ->
            val actions = apiResult.actionApiResults.map { integrationContextActionApiResult ->
                IntegrationAction(
                    integrationContextActionApiResult.label,
                    integrationContextActionApiResult.href,
                    apiResult.integrationName!!,
                    integrationContextActionApiResult.extraInfo
                )
            }
            IntegrationContext(
                apiResult.integrationName!!,
                actions
            )
        }
}
