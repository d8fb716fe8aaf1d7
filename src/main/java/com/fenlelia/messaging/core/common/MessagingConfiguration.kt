/*
 * Mutable settings initialised from the package-level constants; because every field is a var,
 * code reading a shared instance sees whatever value was assigned last.
 */
package com.fenlelia.messaging.core.common

/**
 * Configuration values of the messaging library, with defaults that the client can override.
 */
class MessagingConfiguration {

    var isDebugMode = false

    var integrationIconUrlExtension: String = INTEGRATION_ICON_URL_EXTENSION

    var messagingPushKey: String = MESSAGING_PUSH_KEY

    var messagingPushValue: String = MESSAGING_PUSH_VALUE

    var authHeaderName: String = MESSAGING_COOKIE_HEADER_NAME

    /**
     * With the defaults, the header name is Cookie and this prefix is s=.
     */
    var authHeaderValuePrefix: String = DEFAULT_PREFIX

    var contentTypeHeaderName: String = CONTENT_TYPE_HEADER_NAME

    var contentTypeHeaderValue: String = CONTENT_TYPE_HEADER_VALUE

    /**
     * Stays the literal undefined unless the client assigns it.
     */
    var appVersion = "undefined"

    var timeToWaitBeforeEnableClickingInMilliseconds =
        TIME_TO_WAIT_BEFORE_ENABLE_CLICK_IN_MILLISECONDS

    var locationAutocompleteNumberOfLetters = LOCATION_AUTOCOMPLETE_NUMBER_OF_LETTERS

    var locationAutocompleteDelayTimeBetweenLettersInMilliseconds = LOCATION_AUTOCOMPLETE_DELAY_TIME_BETWEEN_LETTERS_IN_MILLISECONDS

    /**
     * A Float, from the 1024f default, while the compression quality below is an Int that defaults
     * to 80.
     */
    var attachmentImageMaxResolution = ATTACHMENT_IMAGE_MAX_RESOLUTION

    var attachmentImageCompressionQuality = ATTACHMENT_IMAGE_COMPRESSION_QUALITY
}
