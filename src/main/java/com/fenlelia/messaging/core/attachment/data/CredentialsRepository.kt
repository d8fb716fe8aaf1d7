/*
 * Fetches credentials for a user and an optional platform by passing the call straight to the
 * credentials API data source, with no caching or mapping.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.credentials.ApiClientCredentialsDataSource
import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO

class CredentialsRepository internal constructor(
  private val apiClient: ApiClientCredentialsDataSource
) {

  suspend fun getCredentials(userId: String, platform: String?): CredentialsDTO =
    apiClient.getCredentials(userId, platform)
}
