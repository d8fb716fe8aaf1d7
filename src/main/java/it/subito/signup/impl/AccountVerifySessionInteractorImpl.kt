package it.subito.signup.impl

import app.core.Either
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.rx2.rxCompletable
import network.NetworkError
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import session.AccountVerifySessionInteractor

/** The account verification of the e-mail's code: the code goes as a Bearer token, as the activation link's token does. */
internal interface AccountVerifyService {
    @PUT("/v1/users/info/activation-status")
    suspend fun verifyAccount(
        @Query("email") email: String,
        @Header("Authorization") authorization: String,
    ): Either<NetworkError, Unit>
}

/** Activates the account of [email] with its e-mailed code; a refused code fails with an HttpException, no connection with an IOException. */
internal class AccountVerifySessionInteractorImpl(
    private val service: AccountVerifyService,
    private val dispatchers: DispatcherProvider,
) : AccountVerifySessionInteractor {

    override fun verifyAccount(email: String, code: String) = rxCompletable(dispatchers.ioDispatcher) {
        when (val result = service.verifyAccount(email, "Bearer $code").mapLeftToThrowable()) {
            is Either.Left -> throw result.value
            is Either.Right -> Unit
        }
    }
}
