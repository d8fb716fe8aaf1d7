/*
 * Wraps the Facebook SDK's callback-based token refresh, login and Graph "me" request as suspend
 * functions that return a token or a Throwable through Either. launchLogin registers a callback on
 * the shared LoginManager and CallbackManager, then starts a login that asks for the email
 * permission. Every outcome unregisters that callback before resuming. A successful login and a
 * successful refresh both store the token as the SDK's current token, which getLoginResult then
 * reads without any network call.
 */
package it.subito.sociallogin.impl.datasource

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.core.os.bundleOf
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.core.Either
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FacebookLoginDataSourceImpl : FacebookDataSource {

    private val loginManager by lazy { LoginManager.getInstance() }

    /**
     * The same lazy instance must go to both registerCallback and logInWithReadPermissions, so the
     * login result reaches the callback registered in launchLogin.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    override suspend fun loginWithFacebook(): Either<Throwable, AccessToken> {
        // The continuation resumes once, from whichever refresh callback the SDK calls; a refresh
        // that succeeds but yields a null token becomes Left, not Right.
        return suspendCoroutine {
            AccessToken.refreshCurrentAccessTokenAsync(
                object : AccessToken.AccessTokenRefreshCallback {
                    override fun OnTokenRefreshed(accessToken: AccessToken?) {
                        // The token is stored as given, including null, before resuming.
                        AccessToken.setCurrentAccessToken(accessToken)
                        it.resume(
                            if (accessToken != null) Either.Right(accessToken)
                            else Either.Left(IllegalStateException("There is no current AccessToken"))
                        )
                    }

                    override fun OnTokenRefreshFailed(exception: FacebookException?) {
                        // A null exception is replaced by a generic FacebookException, so Left
                        // always carries a Throwable.
                        it.resume(Either.Left(exception ?: FacebookException("Token refresh failed")))
                    }
                }
            )
        }
    }

    // Logs the SDK out, clearing the current access token.
    override fun logOut() {
        loginManager.logOut()
    }

    override fun getLoginResult(): Either<Throwable, AccessToken> {
        val token = AccessToken.getCurrentAccessToken()
        // The current token is only read here, never refreshed, so Left means no login or refresh
        // has stored a token.
        if (token == null) return Either.Left(IllegalStateException("There is no current AccessToken"))
        return Either.Right(token)
    }

    override suspend fun launchLogin(
        owner: ActivityResultRegistryOwner
    ): Either<Throwable, AccessToken> = suspendCoroutine {
        // The callback is registered before the login starts, so the result cannot arrive before a
        // handler exists.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val token = result.accessToken
                    AccessToken.setCurrentAccessToken(token)
                    // Unregistering on every outcome leaves no callback bound to this finished
                    // continuation, so the next launchLogin registers a fresh one.
                    loginManager.unregisterCallback(callbackManager)
                    it.resume(Either.Right(token))
                }

                override fun onError(error: FacebookException) {
                    loginManager.unregisterCallback(callbackManager)
                    it.resume(Either.Left(error))
                }

                override fun onCancel() {
                    loginManager.unregisterCallback(callbackManager)
                    it.resume(Either.Left(IllegalStateException("Login canceled")))
                }
            }
        )

        // Only the email permission is requested.
        loginManager.logInWithReadPermissions(owner, callbackManager, listOf("email"))
    }

    override suspend fun fetchUserEmail(token: AccessToken): String {
        // A null response object or a missing email field resumes with an empty string, not an
        // error.
        return suspendCoroutine { continuation ->
            GraphRequest.newMeRequest(token) { obj, _ ->
                continuation.resume(obj?.optString("email", "") ?: "")
            }.apply {
                // Restricts the request to the email field.
                parameters = bundleOf("fields" to "email")
            }.executeAsync()
        }
    }
}
