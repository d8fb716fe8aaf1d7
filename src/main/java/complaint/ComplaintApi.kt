/*
 * Declares the suspend POST call that submits a complaint and returns either a network error or
 * Unit.
 */
package complaint

import app.core.Either
import network.NetworkError
import errors2.RetryPolicy2 as RetryPolicy
import errors2.RetryPolicy2.RetryAction
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ComplaintApi {

  /**
   * Per its annotation, a failed submission is not retried.
   */
  @RetryPolicy(RetryAction.FAIL)
  @POST("v1/review/complaints")
  suspend fun submitComplaint(
    @Header("Authorization") token: String?,
    @Body complaint: NetworkComplaint,
  ): Either<NetworkError, Unit>
}
