/*
 * Uploads a file with the given credentials through an API client, which is either injected or
 * built from a base URL.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileApiClient
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileApiRest
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileDTO
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import okhttp3.OkHttpClient
import java.io.File

class UploadFileRepository(
  private val apiClient: UploadFileApiClient
) {

  /**
   * Builds the REST service for pathUrl on an OkHttpClient with default builder settings and wraps
   * it in an UploadFileApiClient.
   */
  constructor(pathUrl: String) : this(
    object : RestBuilder(pathUrl) {

      override fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
      }
    }.build(UploadFileApiRest::class.java).let { UploadFileApiClient(it) }
  )

  suspend fun uploadFile(credentialsDTO: CredentialsDTO, file: File): UploadFileDTO =
    apiClient.uploadFile(credentialsDTO, file)
}
