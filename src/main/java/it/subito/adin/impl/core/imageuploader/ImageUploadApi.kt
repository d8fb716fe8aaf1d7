/*
 * Retrofit endpoint that posts one multipart image to the media path for a user id and returns
 * either a network error or the parsed image model.
 */
package it.subito.adin.impl.core.imageuploader

import app.core.Either
import network.NetworkError
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ImageUploadApi {

    @Multipart
    @POST("/v1/media/{user_id}")
    suspend fun uploadMedia(
        @Part image: MultipartBody.Part,
        @Path("user_id") adTempId: String,
    ): Either<NetworkError, YamsImageModel>
}
