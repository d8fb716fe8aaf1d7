/*
 * Declares two POST calls to the same reply path, each returning an Either of a network error or
 * Unit.
 */
package zalroren.networking

import app.core.Either
import network.NetworkError as NetworkError2
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Interface defining HTTP requests to the ads reply APIs.
 */
interface ReplyAdApi {
    /**
     * encoded = true inserts adUrn into the path as given, without percent-encoding, so reserved
     * characters pass through unchanged.
     */
    @POST("v1/reply/{ad_urn}")
    suspend fun sendReply(
        @Header("x-mc-version") mcVersion: String,
        @Path(value = "ad_urn", encoded = true) adUrn: String,
        @Body replyAd: ReplyAd
    ): Either<NetworkError2, Unit>


    /**
     * Sends the reply and its attachments as separate multipart parts instead of a serialized
     * ReplyAd body.
     */
    @Multipart
    @POST("v1/reply/{ad_urn}")
    suspend fun sendMultipartReply(
        @Header("x-mc-version") mcVersion: String,
        @Path(value = "ad_urn", encoded = true) adUrn: String,
        @Part reply: MultipartBody.Part,
        @Part attachments: MultipartBody.Part
    ): Either<NetworkError2, Unit>
}
