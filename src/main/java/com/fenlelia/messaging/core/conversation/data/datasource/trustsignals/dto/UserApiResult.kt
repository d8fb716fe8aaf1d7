/*
 * User details from the response, where every field may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto

data class UserApiResult(
    val isVerified: Boolean?,
    val memberSince: String?,
    val location: String?,
)
