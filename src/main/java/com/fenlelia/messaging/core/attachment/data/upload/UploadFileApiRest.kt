/*
 * Declares the Retrofit multipart upload, with credential fields as a part map and the file body
 * as the part named file.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface UploadFileApiRest {

    @Multipart
    @POST(" ")
    suspend fun uploadFile(
        @PartMap fields: Map<String, RequestBody>,
        @Part("file") file: RequestBody
    ): ResponseBody
}
