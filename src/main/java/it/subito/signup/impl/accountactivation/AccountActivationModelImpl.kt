package it.subito.signup.impl.accountactivation

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LoginSuccessEvent
import app.analytics.SignUpSuccessful
import app.analytics.UserAccount
import app.auth.AuthIntentFactory
import app.entry.AppEntryPoint
import app.entry.EntryPointTracker
import app.event.OneShotValue
import app.login.tracking.AlreadyActivatedViewEvent
import app.login.tracking.ExpiredLinkViewEvent
import app.login.tracking.GenericErrorViewEvent
import app.login.tracking.GoToLoginClickEvent
import app.login.tracking.GoToSignUpClickEvent
import app.login.tracking.PhoneVerificationNoCellConnection
import app.login.tracking.RejectedUserErrorViewEvent
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.providers6.StringPairSource
import app.tracking.event.Tracker2
import account.model.AccountActivatedModel
import account.model.AuthRepository
import account.model.AuthStatus
import di.factories.LteNetworkStatusToggle
import facebook.GetFacebookAccountIdUseCase
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.session.api.secret.Credentials
import it.subito.signup.impl.R
import it.subito.signup.impl.accountactivation.helper.AccountActivationEventSource
import resources.ResourcesProvider
import session.SessionData
import session.credentials.CredentialsHandler
import session.credentials.CredentialsStore
import session.credentials.SessionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Drives the account-activation screen. On creation it checks the activation link (token, userId),
 * then reacts to view intents and phone-verification results by setting a view state and emitting
 * one-shot side effects.
 */
class AccountActivationModelImpl(
    private val userId: String,
    private val token: String,
    private val email: String?,
    private val source: AuthIntentFactory.SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val accountActivationRepository: AuthRepository,
    private val sessionState: SessionState,
    private val credentialsStore: CredentialsStore,
    private val connectivityStatusHelper: AccountActivationEventSource,
    private val checkCellularNetworkStatusEnabled: LteNetworkStatusToggle,
    private val resourcesProvider: ResourcesProvider,
    private val sessionSaver: CredentialsHandler,
    private val getFacebookAccountIdUseCase: GetFacebookAccountIdUseCase,
    private val installReferrerProvider: EntryPointTracker,
    private val tracker: Tracker2,
    private val funnelIDProvider: StringPairSource
) : ViewModel(),
    AccountActivationViewModel,
    MviViewModel<AccountActivationState, ActivationAction, AccountActivationViewIntent> by MviModelImpl<AccountActivationState, ActivationAction, AccountActivationViewIntent>(
        AccountActivationState.Idle,
        false
    ) {

    private var isFirstLaunch = true
    /**
     * Only email sign-up closes the page on back press; every other method navigates back.
     */
    private val isEmailSignup = source == AuthIntentFactory.SignupMethod.Email

    init {
        // Cellular checks are wired only when the toggle is on. The same toggle also gates the
        // no-connection alert on button taps.
        if (checkCellularNetworkStatusEnabled.evaluate()) {
            viewModelScope.launch {
                connectivityStatusHelper.getCellularConnectivityStatus(this@AccountActivationModelImpl)
            }
        }
        // Verification starts as soon as the model is built, so the screen stays Idle until
        // verifyAccount answers.
        viewModelScope.launch {
            checkActivationStatus(token, userId)
        }
    }

    override val viewIntentObserver = Observer<OneShotValue<AccountActivationViewIntent>> { action ->
        when (val intent = action.consume()) {
            // consume() yields null once the value has been taken, so each intent is handled at
            // most once even if the observer is re-attached.
            null -> Unit
            is AccountActivationViewIntent.OnButtonClick -> {
                // What a tap does depends on the current state. In Idle, which is also set while
                // activateAccount runs, taps do nothing.
                when (viewState) {
                    is AccountActivationState.ActivationMessageState.ToBeVerified -> {
                        // isFirstLaunch starts true and nothing here sets it false, so this branch
                        // needs that flag changed elsewhere.
                        if (!isFirstLaunch && checkCellularNetworkStatusEnabled.evaluate()) {
                            tracker.track(PhoneVerificationNoCellConnection)
                            emitSideEffect(
                                ActivationAction.ShowAlertAction(
                                    title = resourcesProvider.getString(R.string.no_network_connection_alert_title),
                                    description = resourcesProvider.getString(R.string.no_network_connection_alert_description),
                                    type = ActivationErrorType.CONNECTION
                                )
                            )
                        } else {
                            emitSideEffect(ActivationAction.OpenPhoneVerificationPageAction)
                        }
                    }

                    AccountActivationState.ActivationMessageState.AlreadyActivated -> {
                        // The click is tracked as GoToLogin whether the user goes home or to
                        // login.
                        if (sessionState.isAuthenticated()) {
                            emitSideEffect(ActivationAction.OpenHomePageAction)
                        } else {
                            emitSideEffect(ActivationAction.OpenLoginPageAction)
                        }
                        tracker.track(
                            GoToLoginClickEvent(
                                source,
                                authenticationSource,
                                referringFunnelId = funnelIDProvider.title,
                            )
                        )
                    }

                    AccountActivationState.ActivationMessageState.NotAuthorized -> {
                        emitSideEffect(ActivationAction.OpenSignUpPageAction)
                        tracker.track(GoToSignUpClickEvent(source = source))
                    }

                    AccountActivationState.ActivationMessageState.GenericError -> {
                        emitSideEffect(ActivationAction.ClosePageAction)
                    }

                    AccountActivationState.Idle -> Unit
                }
            }

            is AccountActivationViewIntent.OnBackPressed -> {
                if (source == AuthIntentFactory.SignupMethod.Email) {
                    emitSideEffect(ActivationAction.ClosePageAction)
                } else {
                    emitSideEffect(ActivationAction.BackAction)
                }
            }

            is AccountActivationViewIntent.PhoneVerificationResultReceived -> {
                // A Left result shows GenericError without the GenericErrorViewEvent that the
                // other error paths track.
                intent.result.fold(ifLeft = {
                    setViewState(AccountActivationState.ActivationMessageState.GenericError)
                }, ifRight = {
                    when (it) {
                        is PhoneVerificationWidgetResult.Abandoned -> emitSideEffect(ActivationAction.ClosePageAction)
                        is PhoneVerificationWidgetResult.EndFlowAttemptsExhausted,
                        is PhoneVerificationWidgetResult.Error.Generic,
                        is PhoneVerificationWidgetResult.Error.NoMoreAttempts -> {
                            tracker.track(
                                GenericErrorViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
                            )
                            setViewState(AccountActivationState.ActivationMessageState.GenericError)
                        }
                        is PhoneVerificationWidgetResult.Error.Network -> {
                            // An expired link shows NotAuthorized, whose button leads back to
                            // sign-up. Rejected and other network errors both show GenericError
                            // but are tracked differently.
                            if (it.networkError == NetworkError.NotAuthorized) {
                                setViewState(AccountActivationState.ActivationMessageState.NotAuthorized)
                                tracker.track(
                                    ExpiredLinkViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
                                )
                            } else if (it.networkError == NetworkError.Rejected) {
                                setViewState(AccountActivationState.ActivationMessageState.GenericError)
                                tracker.track(
                                    RejectedUserErrorViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
                                )
                            } else {
                                setViewState(AccountActivationState.ActivationMessageState.GenericError)
                                tracker.track(
                                    GenericErrorViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
                                )
                            }
                        }
                        is PhoneVerificationWidgetResult.Success.AlreadyVerified -> {
                            setViewState(AccountActivationState.ActivationMessageState.AlreadyActivated)
                            tracker.track(
                                AlreadyActivatedViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
                            )
                        }
                        is PhoneVerificationWidgetResult.Success.PhoneVerificationCompleted -> {
                            // Idle is set before the call so further button taps are ignored until
                            // activation answers.
                            val prefix = it.prefix
                            setViewState(AccountActivationState.Idle)
                            viewModelScope.launch {
                                activateAccount(prefix)
                            }
                        }
                    }
                })
            }

            is AccountActivationViewIntent.OnAlertButtonClick -> {
                val type = intent.type

                when (type) {
                    ActivationErrorType.CONNECTION -> {
                        emitSideEffect(ActivationAction.CloseAlertAction)
                    }

                    // The alert is closed before settings open, so the two side effects arrive in
                    // that order.
                    ActivationErrorType.ALREADY_LOGGED -> {
                        emitSideEffect(ActivationAction.CloseAlertAction)
                        emitSideEffect(ActivationAction.OpenSettingsPageAction)
                    }
                }
            }
        }
    }

    private suspend fun checkActivationStatus(token: String, userId: String) {
        // email may be null; success goes on to credential handling and the success page.
        accountActivationRepository.verifyAccount(token, userId, email).fold(
            ifLeft = { error ->
                when (val errorType = error.authErrorType) {
                    is AuthErrorType.Unknown -> showGenericError()
                    is AuthErrorType.Failure -> {
                        // The screen always shows GenericError for a Failure. Only the tracked
                        // event depends on the status.
                        setViewState(AccountActivationState.ActivationMessageState.GenericError)
                        trackAuthStatus(errorType.status)
                    }
                }
            },
            ifRight = { account ->
                handleCredentials(account, email)
            }
        )
    }

    private fun showGenericError() {
        setViewState(AccountActivationState.ActivationMessageState.GenericError)
        tracker.track(
            GenericErrorViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
        )
    }

    private fun trackAuthStatus(status: AuthStatus) {
        // NotAuthorized counts as an expired link; every other status is tracked as a generic
        // error.
        val event = if (status == AuthStatus.NotAuthorized) {
            ExpiredLinkViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
        } else {
            GenericErrorViewEvent(source, authenticationSource, referringFunnelId = funnelIDProvider.title)
        }
        tracker.track(event)
    }

    private fun logout() {
        // Loading is cleared before the stored credentials are reset and cleared.
        sessionSaver.setLoading(loading = false)
        credentialsStore.resetCredentials()
        credentialsStore.clearCredentials()
    }

    private fun saveCredentials(account: AccountActivatedModel, credentials: Credentials) {
        val sessionData = SessionData(
            userId = account.userId,
            trackingId = account.trackingId,
        )
        // fromSignUp = true marks this session as created by the sign-up flow.
        sessionSaver.handleCredentials(credentials, sessionData, fromSignUp = true)
    }

    private suspend fun handleCredentials(account: AccountActivatedModel, email: String?) {
        // The stored credential type picks the tracked account. Facebook and Google also log a
        // login success. Any other type, or none, logs only SignUpSuccessful with a Subito
        // account.
        when (val credentials = credentialsStore.getCredentials()) {
            is Credentials.Facebook -> handleFacebookSignUp(account, credentials, email)
            is Credentials.Google -> handleGoogleSignUp(account, credentials, email)
            else -> {
                val credentials = credentialsStore.getCredentials()
                tracker.track(
                    SignUpSuccessful(
                        recoveryFunnelId = funnelIDProvider.title,
                        account = UserAccount.SubitoAccount(account.trackingId),
                        authenticationSource = authenticationSource,
                    )
                )

                // Runs in its own coroutine, so this call returns before the credentials are saved
                // and the page opens.
                viewModelScope.launch {
                    executeFakeUserLogin(credentials, account, email)
                }
            }
        }
    }

    private suspend fun executeFakeUserLogin(
        credential: Credentials?,
        account: AccountActivatedModel,
        email: String?
    ) {
        // With no stored credentials nothing is saved, but the success page still opens.
        if (credential != null) {
            saveCredentials(account, credential)
        }
        emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source = source, email = email))
    }

    private suspend fun handleFacebookSignUp(
        account: AccountActivatedModel,
        facebookCredentials: Credentials.Facebook,
        email: String?
    ) {
        // Credentials are saved before the Facebook id lookup, tracking and navigation, so the
        // session exists even if a later step suspends or fails.
        saveCredentials(account, facebookCredentials)
        val facebookAccount = UserAccount.FacebookAccount(
            account.userId,
            getFacebookAccountIdUseCase.execute()
        )
        tracker.track(
            SignUpSuccessful(
                recoveryFunnelId = funnelIDProvider.title,
                account = facebookAccount,
                authenticationSource = authenticationSource,
            )
        )
        trackLoginSuccess(facebookAccount)
        emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source = source, email = email))
    }

    private suspend fun handleGoogleSignUp(
        account: AccountActivatedModel,
        googleCredentials: Credentials.Google,
        email: String?
    ) {
        saveCredentials(account, googleCredentials)
        val googleAccount = UserAccount.GoogleAccount(account.userId)
        tracker.track(
            SignUpSuccessful(
                recoveryFunnelId = funnelIDProvider.title,
                account = googleAccount,
                authenticationSource = authenticationSource,
            )
        )
        trackLoginSuccess(googleAccount)
        emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source = source, email = email))
    }

    private suspend fun trackLoginSuccess(account: UserAccount) {
        // Records Login as the entry point; the returned funnel id is what the event carries.
        val referringFunnelId = installReferrerProvider.trackEntry(AppEntryPoint.Login)
        tracker.track(
            LoginSuccessEvent(
                recoveryFunnelId = funnelIDProvider.title,
                account = account,
                accountFlowSource = AuthenticationSource.SIGNUP_CONFIRMATION,
                referringFunnelId = referringFunnelId
            )
        )
    }

    private suspend fun checkLoginFlow(
        onNotLogged: suspend () -> Unit,
        onLogged: suspend () -> Unit
    ) {
        // Only email sign-up waits for the first loggedInFlow value; other methods are treated as
        // logged in.
        if (isEmailSignup) {
            val loginFlow = sessionState.loggedInFlow
            if (loginFlow.first()) {
                onLogged()
            } else {
                onNotLogged()
            }
        } else {
            onLogged()
        }
    }

    private suspend fun activateAccount(prefix: String?) {
        // prefix comes from the completed phone verification and may be null.
        accountActivationRepository.activateAccount(prefix).fold(
            ifLeft = { error ->
                when (val errorType = error.authErrorType) {
                    is AuthErrorType.Unknown -> showGenericError()
                    is AuthErrorType.Failure -> {
                        setViewState(AccountActivationState.ActivationMessageState.GenericError)
                        trackAuthStatus(errorType.status)
                    }
                }
            },
            ifRight = { account ->
                handleCredentials(account, email)
            }
        )
    }
}
