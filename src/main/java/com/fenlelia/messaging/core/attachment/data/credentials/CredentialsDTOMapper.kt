/*
 * Builds a CredentialsDTO from the credentials part of a GetCredentialsResponse by copying each
 * field unchanged.
 */
package com.fenlelia.messaging.core.attachment.data.credentials

import com.fenlelia.messaging.core.attachment.data.credentials.model.GetCredentialsResponse

internal object CredentialsDTOMapper {
    fun map(getCredentialsResponse: GetCredentialsResponse): CredentialsDTO {
        // Nulls are passed on as they are, and the CredentialsDTO constructor turns them into
        // empty values.
        return CredentialsDTO(
            contentType = getCredentialsResponse.credentials.objectContentType,
            uuid = getCredentialsResponse.credentials.uuid,
            uploadUrl = getCredentialsResponse.credentials.uploadUrl,
            objectPath = getCredentialsResponse.credentials.objectPath,
            credentialsDetails = getCredentialsResponse.credentials.credentialsDetail,
        )
    }
}
