/*
 * Holds upload credentials with their nullable inputs made non-null.
 */
package com.fenlelia.messaging.core.attachment.data.credentials

import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
class CredentialsDTO(
    contentType: String?,
    uuid: String?,
    uploadUrl: String?,
    objectPath: String?,
    credentialsDetails: Map<String, String>?,
) {
    val remoteObjectPath = "$objectPath/$uuid"
    /**
     * Each null argument becomes an empty string or an empty map through orEmpty.
     */
    val contentType = contentType.orEmpty()
    val uuid = uuid.orEmpty()
    val uploadUrl = uploadUrl.orEmpty()
    val credentialsDetails = credentialsDetails.orEmpty()
}
