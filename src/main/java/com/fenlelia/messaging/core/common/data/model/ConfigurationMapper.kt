package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult

/**
 * Maps the configuration response. Pictures and documents are supported when the response lists
 * their mime types; the mapped configuration is dated with the time provider's current time.
 */
class ConfigurationMapper(
    private val integrationMapper: IntegrationMapper,
    private val timeProvider: TimeProvider,
) {
    fun apply(configurationApiResult: ConfigurationApiResult): Configuration {
        val imageService = configurationApiResult.imageServiceConfiguration
        val images = imageService?.images
        val documents = imageService?.documents
        return Configuration(
            mimeTypesPictures = images.orEmpty().mapNotNull { it.mimeType },
            mimeTypesDocuments = documents.orEmpty().mapNotNull { it.mimeType },
            integrations = configurationApiResult.integrationApiResultList.orEmpty().map { integrationMapper.apply(it) },
            creationTime = timeProvider.time,
            isSupportImages = images != null,
            isSupportDocuments = documents != null,
        )
    }
}
