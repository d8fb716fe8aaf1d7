package com.fenlelia.messaging.core.conversation.data.usecase

/**
 * Map key under which GenerateMessage records a message's template id in its type attributes.
 */
internal const val TEMPLATE_ID_KEY = "templateId"
