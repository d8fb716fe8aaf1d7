/*
 * Repeats a login from the stored credentials and exposes it as an RxJava Completable. Username
 * and password go through LoginRepository, and Facebook credentials refresh their token instead.
 * Missing or invalid stored credentials fail at once with NoValidStoredCredential.
 */
package it.subito.login.impl.repository

import app.analytics.CompletableUseCase
import app.sociallogin.api.FacebookTokenFetcher
import io.reactivex.Completable
import it.subito.session.api.exceptions.LoginException
import it.subito.session.api.exceptions.ReLoginException
import it.subito.session.api.secret.Credentials
import kotlinx.coroutines.rx2.rxCompletable
import session.credentials.CredentialsHandler
import session.credentials.CredentialsStore

internal class ReloginUseCaseImpl(
    private val loginRepository: LoginRepository,
    private val sessionSaver: CredentialsHandler,
    private val credentialsRepository: CredentialsStore,
    private val refreshFacebookSessionUseCase: FacebookTokenFetcher
) : CompletableUseCase {

    /**
     * The stored credentials are read once, when execute is called. The login itself runs only
     * when the returned Completable is subscribed.
     */
    override fun execute(): Completable? {
        val storedCredential = credentialsRepository.getStoredCredentials()

        return if (storedCredential == null || !storedCredential.isValid) {
            Completable.error(ReLoginException.Unauthorized.NoValidStoredCredential)
        } else {
            when (storedCredential) {
                is Credentials.UserPwd ->
                    with(storedCredential) {
                        rxCompletable { loginRepository.credentialsLogin(username, password) }
                    }

                is Credentials.Facebook ->
                    rxCompletable { refreshFacebookSessionUseCase.fetchCurrentToken() }

                is Credentials.Google -> null
            }
        }
    }

    /**
     * Passes false as the save flag, because these credentials were read from the store. The
     * Either failure is turned into an exception so that the Completable built around this call
     * errors.
     */
    private suspend fun LoginRepository.credentialsLogin(username: String, password: String) {
        login(username, password, saveCredentials = false)
            .onLeft {
                // Failures reach the Completable as errors; Unauthorized also signs the user out.
                when (it) {
                    is LoginException.Unauthorized ->
                        sessionSaver.clearCredentials(true)

                    else -> {
                        // other failures only propagate
                    }
                }
                // Thrown inside rxCompletable, this becomes the Completable's error.
                throw it
            }
    }
}
