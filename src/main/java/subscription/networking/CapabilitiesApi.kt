/*
 * Declares one Retrofit suspend call that fetches a user's capabilities as
 * UserCapabilitiesResponse or NetworkError2.
 */
package subscription.networking

import app.core.Either
import network.NetworkError as NetworkError2
import subscription.UserCapabilitiesResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CapabilitiesApi {

  /**
   * With no leading slash, Retrofit resolves this path relative to the base URL's path.
   */
  @GET("v1/users/{userId}/capabilities")
  suspend fun getCapabilities(
    @Path("userId") userId: String,
  ): Either<NetworkError2, UserCapabilitiesResponse>
}
