package it.subito.signup.impl

import app.core.Either
import errors2.RetryPolicy2
import errors2.RetryPolicy2.RetryAction
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A network service for sign-up data.
 */
internal interface SignUpService {

    /**
     * It creates a new User.
     * @param newUser The body with new user data
     */
    @RetryPolicy2(RetryAction.FAIL)
    @POST("/v1/users/signup")
    suspend fun signUp(@Body newUser: NewUser): Either<NetworkError2, Unit>
}
