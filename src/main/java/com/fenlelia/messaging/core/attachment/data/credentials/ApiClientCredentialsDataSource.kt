/*
 * Fetches upload credentials for a user and an optional content type from the REST endpoint, and
 * maps the response to a CredentialsDTO.
 */
package com.fenlelia.messaging.core.attachment.data.credentials

internal class ApiClientCredentialsDataSource(
    private val credentialsApiRest: CredentialsApiRest,
) {
    suspend fun getCredentials(userId: String, contentType: String?): CredentialsDTO {
        val response = credentialsApiRest.getCredentials(
            userId = userId,
            contentType = contentType,
        )
        return CredentialsDTOMapper.map(response)
    }
}
