/*
 * Gson model of a configuration response holding image service settings and a list of
 * integrations; both fields are nullable, so either may be missing from the JSON.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api

import com.fenlelia.messaging.core.integration.data.datasource.dto.ImageServiceConfiguration
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationApiResult
import com.google.gson.annotations.SerializedName

class ConfigurationApiResult(
    @SerializedName("imageServiceConfiguration")
    val imageServiceConfiguration: ImageServiceConfiguration?,
    @SerializedName("integrations")
    val integrationApiResultList: List<IntegrationApiResult>?,
)
