/*
 * Runs Google and Facebook sign-in against the backend, then stores the resulting credentials and
 * starts a session when the backend reports a completed account. Each public entry point switches
 * to the IO dispatcher and delegates to one of two private socialLogin overloads. One chains a
 * provider sign-in, a backend account check, an outcome filter and a mapping to SocialSignInState.
 * The other completes a pending sign-up with the user's terms choices. Both save credentials
 * before mapping the outcome, and backend failures reach the caller as SignInResult.GenericError
 * on the Left.
 */
package it.subito.sociallogin.impl.repository

import android.app.Activity
import androidx.activity.result.ActivityResultRegistryOwner
import app.core.Either
import arrow.core.flatMap
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import session.credentials.CredentialsHandler
import session.credentials.CredentialsStore
import it.subito.session.api.secret.Credentials
import it.subito.sociallogin.impl.datasource.FacebookDataSource
import it.subito.sociallogin.impl.datasource.GoogleSignInDataSource
import it.subito.sociallogin.impl.datasource.SocialLoginDataSource
import it.subito.sociallogin.impl.datasource.SocialLoginOutcome
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import session.SessionData
import auth.signin.SignInResult
import auth.signin.SocialSignInState
import it.subito.toggles.SocialSignInToggle

/**
 * Only requestAccessToken and getAccessToken override FacebookLoginRepository; the other public
 * methods belong to this class alone.
 */
class SocialLoginRepositoryImpl(
    private val sessionSaver: CredentialsHandler,
    private val credentialsRepository: CredentialsStore,
    private val dataSource: SocialLoginDataSource,
    private val googleSignInDataSource: GoogleSignInDataSource,
    private val facebookSignInDataSource: FacebookDataSource,
    private val coroutineContextProvider: DispatcherProvider,
    private val socialSignInToggle: SocialSignInToggle,
) : FacebookLoginRepository {

    /**
     * The Google sign-in runs with filterByAuthorizedAccounts = false, so it is not limited to
     * previously authorized accounts. Its ID token goes to startSocialSignUp, and mapRefresh
     * passes every outcome through. Pending, phone verification and successful outcomes all become
     * states, and no onError is given.
     */
    suspend fun signInWithGoogle(
        activity: Activity
    ): Either<SignInResult, SocialSignInState<GoogleIdTokenCredential>> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            socialLogin(
                silentSignIn = { googleSignInDataSource.signIn(activity, filterByAuthorizedAccounts = false) },
                performLogin = { it.performGoogleLogin() },
                mapRefresh = { outcome, googleIdTokenCredential ->
                    Either.Right(Pair(outcome, googleIdTokenCredential))
                },
                mapSuccess = { outcome, account ->
                    mapSignInResult(outcome, account)
                },
                credentials = { Credentials.Google(it.id, it.idToken) },
            )
        }

    /**
     * Launches the Facebook login through the owner's activity result registry and sends the token
     * to checkAccountStatus. Every outcome is accepted, and failures are only returned, never
     * followed by clearing credentials.
     */
    suspend fun signInWithFacebook(owner: ActivityResultRegistryOwner): Either<SignInResult, SocialSignInState<AccessToken>> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            socialLogin(
                silentSignIn = { facebookSignInDataSource.launchLogin(owner) },
                performLogin = { it.performFacebookLogin() },
                mapRefresh = { outcome, accessToken ->
                    Either.Right(Pair(outcome, accessToken))
                },
                mapSuccess = { outcome, account ->
                    mapSignInResult(outcome, account)
                },
                credentials = { it.facebookCredentials() },
            )
        }

    /**
     * This path accepts only accounts that are already registered. Pending and PhoneVerification
     * outcomes are turned into a Left with an exception, which becomes a GenericError. On any
     * Left, handleFacebookSocialLoginError runs. Since every Left here is a GenericError, clearing
     * then depends only on the toggle.
     */
    override suspend fun requestAccessToken(): Either<SignInResult, SocialSignInState<AccessToken>> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            socialLogin(
                silentSignIn = { facebookSignInDataSource.loginWithFacebook() },
                performLogin = { it.performFacebookLogin() },
                mapRefresh = { outcome, accessToken ->
                    when (outcome) {
                        is SocialLoginOutcome.Pending, is SocialLoginOutcome.PhoneVerification ->
                            Either.Left(Exception("refresh can be done only with an already registered account"))
                        is SocialLoginOutcome.Successful -> Either.Right(Pair(outcome, accessToken))
                    }
                },
                mapSuccess = { outcome, account ->
                    mapSignInResult(outcome, account)
                },
                credentials = { it.facebookCredentials() },
                onError = { handleFacebookSocialLoginError(it) }
            )
        }

    /**
     * Returns the data source's stored login result directly, without switching dispatcher or
     * calling the backend.
     */
    override fun getAccessToken(): Either<Throwable, AccessToken> {
        return facebookSignInDataSource.getLoginResult()
    }

    /**
     * Finishes a sign-up that earlier ended in a Pending state. The accountId and token from that
     * state go to the backend with the three consent flags. The credential is not sent; it is used
     * only to build stored credentials and the returned socialData.
     */
    suspend fun signInWithGoogleToken(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
        credential: GoogleIdTokenCredential
    ): Either<SignInResult, SocialSignInState<GoogleIdTokenCredential>> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            socialLogin(
                socialData = credential,
                accountId = accountId,
                token = token,
                subitoToS = subitoToS,
                commercialToS = commercialToS,
                behaviouralAdsToS = behaviouralAdsToS,
                credentials = { Credentials.Google(it.id, it.idToken) },
                mapResult = { outcome, token ->
                    mapSignInResult(outcome, token)
                },
            )
        }

    /**
     * Facebook counterpart of signInWithGoogleToken. Saving credentials here also triggers
     * fetchUserEmail for the access token.
     */
    suspend fun signInWithFacebookToken(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
        accessToken: AccessToken
    ): Either<SignInResult, SocialSignInState<AccessToken>> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            socialLogin(
                socialData = accessToken,
                accountId = accountId,
                token = token,
                subitoToS = subitoToS,
                commercialToS = commercialToS,
                behaviouralAdsToS = behaviouralAdsToS,
                credentials = { it.facebookCredentials() },
                mapResult = { outcome, token ->
                    mapSignInResult(outcome, token)
                },
            )
        }

    /**
     * S is the provider data carried through every step. D lets mapRefresh narrow the outcome type
     * handed to mapSuccess. The first Left from silentSignIn, performLogin or mapRefresh
     * short-circuits the later steps. Because credentials returns a plain value, saving cannot
     * produce a Left; anything it throws propagates out of this method.
     */
    private suspend fun <S : Any, D : SocialLoginOutcome> socialLogin(
        silentSignIn: suspend () -> Either<Throwable, S>,
        performLogin: suspend (S) -> Either<Throwable, Pair<SocialLoginOutcome, S>>,
        mapRefresh: (SocialLoginOutcome, S) -> Either<Throwable, Pair<D, S>>,
        mapSuccess: (D, S) -> SocialSignInState<S>,
        credentials: suspend (S) -> Credentials,
        onError: (SignInResult) -> Unit = {},
    ): Either<SignInResult, SocialSignInState<S>> {
        // An error from any step (silent sign-in, performLogin or mapRefresh) is wrapped as
        // GenericError.
        val result: Either<SignInResult, SocialSignInState<S>> = silentSignIn()
            .flatMap { socialData -> performLogin(socialData) }
            .flatMap { (outcome, data) -> mapRefresh(outcome, data) }
            .mapLeft { SignInResult.GenericError(it) }
            .map { (outcome, data) ->
                saveSocialLoginCredentials(data, outcome, credentials)
                // Runs only after saveSocialLoginCredentials has finished, so a returned state
                // always follows storage.
                mapSuccess(outcome, data)
            }
        // onError gets the already wrapped SignInResult; the default lambda does nothing.
        if (result is Either.Left) {
            onError(result.value)
        }
        return result
    }

    /**
     * There is no provider step, outcome filter or error hook here. The outcome comes straight
     * from completeSocialSignUp, and the given socialData is stored and attached to the result
     * unchanged.
     */
    private suspend fun <S : Any> socialLogin(
        socialData: S,
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
        credentials: suspend (S) -> Credentials,
        mapResult: (SocialLoginOutcome, S) -> SocialSignInState<S>
    ): Either<SignInResult, SocialSignInState<S>> =
        dataSource.completeSocialSignUp(
            accountId,
            token,
            subitoToS,
            commercialToS,
            behaviouralAdsToS,
        )
            .mapLeft { SignInResult.GenericError(it) }
            .map { outcome ->
                saveSocialLoginCredentials(socialData, outcome, credentials)
                mapResult(outcome, socialData)
            }

    /**
     * Pairs the backend outcome with the receiver credential, so later steps still hold the
     * provider data. A Left is returned as it is.
     */
    private suspend fun GoogleIdTokenCredential.performGoogleLogin(): Either<Throwable, Pair<SocialLoginOutcome, GoogleIdTokenCredential>> =
        dataSource.startSocialSignUp(idToken).run {
            when (this) {
                is Either.Left -> this
                is Either.Right -> Either.Right(Pair(value, this@performGoogleLogin))
            }
        }

    /**
     * Sends the access token's string to checkAccountStatus and pairs the outcome with the
     * receiver token, the same way as the Google variant.
     */
    private suspend fun AccessToken.performFacebookLogin(): Either<Throwable, Pair<SocialLoginOutcome, AccessToken>> =
        dataSource.checkAccountStatus(token).run {
            when (this) {
                is Either.Left -> this
                is Either.Right -> Either.Right(Pair(value, this@performFacebookLogin))
            }
        }

    /**
     * Builds Facebook credentials from the value returned by fetchUserEmail and the access token's
     * string.
     */
    private suspend fun AccessToken.facebookCredentials(): Credentials =
        facebookSignInDataSource.fetchUserEmail(this).run {
            Credentials.Facebook(
                this,
                this@facebookCredentials.token
            )
        }

    /**
     * Credentials are cleared, with true passed, when the error is an AuthenticationError or the
     * toggle's social config does not require mobile phone validation. For example, a GenericError
     * under a config that requires validation keeps the credentials.
     */
    private fun handleFacebookSocialLoginError(it: SignInResult) {
        val socialSignInConfig =
            socialSignInToggle.socialConfig

        val requiresMobilePhoneValidation: Boolean =
            socialSignInConfig.requiresMobilePhoneValidation()

        if (it is SignInResult.AuthenticationError || !requiresMobilePhoneValidation) {
            sessionSaver.clearCredentials(true)
        }
    }

    /**
     * Pending keeps accountId, token and socialData, which is what the sign-up completion methods
     * need later. PhoneVerification drops socialData and carries token, userId and email.
     * Successful keeps userId and socialData.
     */
    private fun <S : Any> mapSignInResult(
        outcome: SocialLoginOutcome,
        socialData: S
    ): SocialSignInState<S> =
        when (outcome) {
            is SocialLoginOutcome.Pending -> {
                SocialSignInState.Pending(
                    accountId = outcome.accountId,
                    token = outcome.token,
                    socialData = socialData,
                )
            }
            is SocialLoginOutcome.PhoneVerification -> {
                SocialSignInState.PhoneVerification(
                    token = outcome.token,
                    userId = outcome.userId,
                    email = outcome.email,
                )
            }
            is SocialLoginOutcome.Successful -> {
                SocialSignInState.Successful(
                    userId = outcome.userId,
                    socialData = socialData,
                )
            }
        }

    // The session is only started for a completed sign-in; the credentials are stored for every outcome.
    private suspend fun <S : Any> saveSocialLoginCredentials(
        socialData: S,
        outcome: SocialLoginOutcome,
        credentials: suspend (S) -> Credentials,
    ) {
        // Computed once, so the session and the credentials store receive the same Credentials
        // value.
        val socialCredentials = credentials(socialData)

        if (outcome is SocialLoginOutcome.Successful) {
            // The session is built from the backend's trackingId and userId, with true passed to
            // handleCredentials.
            sessionSaver.handleCredentials(
                socialCredentials,
                SessionData(
                    trackingId = outcome.trackingId,
                    userId = outcome.userId
                ),
                true
            )
        }
        credentialsRepository.setCredentials(socialCredentials)
    }

    /**
     * Only logs out of the Facebook data source; the stored credentials and session are not
     * touched here.
     */
    fun clearFacebookSession() {
        facebookSignInDataSource.logOut()
    }
}
