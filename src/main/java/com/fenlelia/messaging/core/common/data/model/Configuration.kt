package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.integration.data.model.Integration

/**
 * The messaging server's configuration for the user: which picture and document mime types may be
 * attached, and which integrations the chat offers. creationTime dates the cached copy.
 */
data class Configuration(
    val mimeTypesPictures: List<String>,
    val mimeTypesDocuments: List<String>,
    val integrations: List<Integration>,
    val creationTime: Long,
    val isSupportImages: Boolean,
    val isSupportDocuments: Boolean,
)
