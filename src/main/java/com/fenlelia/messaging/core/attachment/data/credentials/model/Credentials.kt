package com.fenlelia.messaging.core.attachment.data.credentials.model

/**
 * Where and how an attachment is uploaded, as the credentials endpoint returns it.
 */
class Credentials(
    val objectContentType: String?,
    val uuid: String?,
    val uploadUrl: String?,
    val objectPath: String?,
    val credentialsDetail: Map<String, String>?,
)
