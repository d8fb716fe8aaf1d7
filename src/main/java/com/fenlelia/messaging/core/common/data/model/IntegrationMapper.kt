package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationApiResult
import com.fenlelia.messaging.core.integration.data.model.Integration

/** Maps an integration of the configuration response; a missing presentation style is empty. */
class IntegrationMapper {
    fun apply(result: IntegrationApiResult): Integration = Integration(
        result.name,
        result.iconUrl,
        result.isHtml,
        result.displayName,
        result.initialCtaText,
        result.style,
        result.presentationStyleMobile.orEmpty(),
    )
}
