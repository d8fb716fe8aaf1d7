package com.fenlelia.houston.event.data.shared

/**
 * Which id bucketed the user: the device environment id or the user id.
 */
enum class IdentifierTypeUsed(val stringValue: String) {
    ENVIRONMENT_ID("environmentId"),
    USER_ID("userId"),
}
