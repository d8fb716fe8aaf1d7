/*
 * Declares a Retrofit suspend call that lists a user's subscriptions, filtered by a status query
 * parameter.
 */
package subscription.networking

import app.core.Either
import network.NetworkError as NetworkError2
import subscription.SubscriptionStatus
import subscription.UserSubscriptionList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionApi {

  /**
   * Because encoded = true, userId goes into the path unescaped, so callers must pass an id that
   * is already URL-encoded.
   */
  @GET("/v1/subscriptions/users/{user_id}")
  suspend fun getSubscriptions(
    @Path(encoded = true, value = "user_id") userId: String,
    @Query("status") status: SubscriptionStatus
  ): Either<NetworkError2, UserSubscriptionList>

}
