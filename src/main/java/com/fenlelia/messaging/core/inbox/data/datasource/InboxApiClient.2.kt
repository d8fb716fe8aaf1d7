package com.fenlelia.messaging.core.inbox.data.datasource

internal const val MAX_NUMBER_PER_PAGE = 50
internal const val NEXT = true
internal const val NO_NEXT = false
internal const val REVERSE = true
internal const val NO_REVERSE = false
internal const val INCLUSIVE = true
internal const val NO_INCLUSIVE = false
/**
 * A successful delete answers 204 No Content, so there is no body to parse.
 */
internal const val DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE = 204
