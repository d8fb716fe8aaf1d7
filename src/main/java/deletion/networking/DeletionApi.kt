/*
 * Declares Retrofit suspend calls to request a deletion email, to confirm deletion with a token,
 * and to list a user's requests, each returning Either.
 */
package deletion.networking

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DeletionApi {

  @POST("/v1/privacy/users/{user_id}/deletion/email")
  suspend fun requestDeletionEmail(@Path("user_id") userId: String): Either<NetworkError2, Unit>

  @POST("/v1/privacy/users/{user_id}/deletion")
  suspend fun confirmDeletion(
    @Path("user_id") userId: String,
    @Query("token") token: String
  ): Either<NetworkError2, Unit>

  /**
   * The type=DELETION filter is fixed in the URL, so this call cannot fetch takeout requests.
   */
  @GET("/v1/privacy/users/{user_id}/requests?type=DELETION")
  suspend fun getDeletionRequests(@Path("user_id") userId: String): Either<NetworkError2, GdprUserRequests>

}
