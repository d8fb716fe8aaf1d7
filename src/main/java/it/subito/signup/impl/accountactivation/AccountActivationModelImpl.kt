/*
 * Drives the account activation screen as an MVI view model. It holds an AccountActivationState
 * and turns view intents into new states, one-shot ActivationAction side effects and tracking
 * events. On creation it launches checkActivationStatus for the given token and user. When the
 * LteNetworkStatusToggle is on, it also launches observeCellularNetworkStatus, which is handed the
 * model itself. A tap in ToBeVerified opens phone verification, whose outcome returns as
 * PhoneVerificationResultReceived; a completed verification launches activateAccount with the
 * phone prefix. The credential helpers save or clear the session and report sign-up and login
 * success for each credential kind.
 */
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
import app.sociallogin.api.GetFacebookAccountIdUseCase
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
 * Most constructor values are internal, so code elsewhere in the module, such as
 * checkActivationStatus, can read them. MviViewModel is delegated to an MviModelImpl that starts
 * in Idle.
 */
class AccountActivationModelImpl(
    internal val userId: String,
    internal val token: String,
    internal val email: String?,
    internal val source: AuthIntentFactory.SignupMethod,
    internal val authenticationSource: AuthenticationSource,
    internal val accountActivationRepository: AuthRepository,
    internal val sessionState: SessionState,
    private val credentialsStore: CredentialsStore,
    internal val connectivityStatusHelper: AccountActivationEventSource,
    private val checkCellularNetworkStatusEnabled: LteNetworkStatusToggle,
    internal val resourcesProvider: ResourcesProvider,
    private val sessionSaver: CredentialsHandler,
    private val getFacebookAccountIdUseCase: GetFacebookAccountIdUseCase,
    private val installReferrerProvider: EntryPointTracker,
    internal val tracker: Tracker2,
    internal val funnelIDProvider: StringPairSource
) : ViewModel(),
    AccountActivationViewModel,
    MviViewModel<AccountActivationState, ActivationAction, AccountActivationViewIntent> by MviModelImpl<AccountActivationState, ActivationAction, AccountActivationViewIntent>(
        AccountActivationState.Idle.INSTANCE,
        false
    ) {

    /**
     * Starts true, so until updateCellularNetworkStatus is called a ToBeVerified tap always opens
     * phone verification. Once it is false and the toggle is on, the tap shows the no-connection
     * alert instead.
     */
    private var isFirstLaunch = true
    /**
     * True only for the Email signup method; it selects the session check in checkLoginFlow.
     */
    internal val isEmailSignup = source == AuthIntentFactory.SignupMethod.Email

    /** The cellular network's status: [dismissed] when it is available, so a tap needs no no-connection alert. */
    internal fun updateCellularNetworkStatus(dismissed: Boolean) {
        isFirstLaunch = dismissed
    }

    init {
        // The toggle is evaluated here and again on each tap, so a later change affects the alert
        // but not whether observation was started.
        if (checkCellularNetworkStatusEnabled.evaluate()) {
            viewModelScope.launch {
                observeCellularNetworkStatus(this@AccountActivationModelImpl)
            }
        }
        // Runs in a separate coroutine from the network observation, so neither waits for the
        // other; viewModelScope cancels both.
        viewModelScope.launch {
            checkActivationStatus(token, userId)
        }
    }

    /**
     * Each OneShotValue is consumed here, and a null from consume is ignored.
     */
    override val viewIntentObserver = Observer<OneShotValue<AccountActivationViewIntent>> { action ->
        when (val intent = action.consume()) {
            null -> Unit
            is AccountActivationViewIntent.OnButtonClick -> {
                // What a tap does depends on the current state: verify the phone, go to login or
                // home, restart sign-up, or close. In Idle it does nothing.
                when (viewState) {
                    is AccountActivationState.ActivationMessageState.ToBeVerified -> {
                        // Example: toggle on and updateCellularNetworkStatus(false) called, so the
                        // tap tracks NO_CELL_CONNECTION and emits a CONNECTION alert. With the
                        // toggle off, or the flag still true, it opens phone verification.
                        if (!isFirstLaunch && checkCellularNetworkStatusEnabled.evaluate()) {
                            tracker.track(PhoneVerificationNoCellConnection.NO_CELL_CONNECTION)
                            emitSideEffect(
                                ActivationAction.ShowAlertAction(
                                    title = resourcesProvider.getString(R.string.no_network_connection_alert_title),
                                    content = resourcesProvider.getString(R.string.no_network_connection_alert_description),
                                    type = ActivationErrorType.CONNECTION
                                )
                            )
                        } else {
                            emitSideEffect(ActivationAction.OpenPhoneVerificationPageAction)
                        }
                    }

                    AccountActivationState.ActivationMessageState.AlreadyActivated.INSTANCE -> {
                        // An already activated account goes home when a session is authenticated
                        // and to login otherwise. The GoToLogin event is tracked in both cases.
                        if (sessionState.isAuthenticated()) {
                            emitSideEffect(ActivationAction.OpenHomePageAction)
                        } else {
                            emitSideEffect(ActivationAction.OpenLoginPageAction)
                        }
                        tracker.track(
                            GoToLoginClickEvent(
                                source,
                                authenticationSource,
                                funnelIDProvider.title,
                            )
                        )
                    }

                    AccountActivationState.ActivationMessageState.NotAuthorized.INSTANCE -> {
                        emitSideEffect(ActivationAction.OpenSignUpPageAction)
                        tracker.track(GoToSignUpClickEvent(source = source))
                    }

                    AccountActivationState.ActivationMessageState.GenericError.INSTANCE -> {
                        emitSideEffect(ActivationAction.ClosePageAction)
                    }

                    AccountActivationState.Idle.INSTANCE -> Unit
                }
            }

            is AccountActivationViewIntent.OnBackPressed -> {
                // Email sign-ups close the page; every other method sends a plain back action.
                if (source == AuthIntentFactory.SignupMethod.Email) {
                    emitSideEffect(ActivationAction.ClosePageAction)
                } else {
                    emitSideEffect(ActivationAction.BackAction)
                }
            }

            is AccountActivationViewIntent.PhoneVerificationResultReceived -> {
                // A Left result only sets the generic error state, with no tracking event, unlike
                // the Right error branches below.
                intent.result.fold(ifLeft = {
                    setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
                }, ifRight = {
                    when (it) {
                        is PhoneVerificationWidgetResult.Abandoned -> emitSideEffect(ActivationAction.ClosePageAction)
                        is PhoneVerificationWidgetResult.EndFlowAttemptsExhausted,
                        is PhoneVerificationWidgetResult.Error.Generic,
                        is PhoneVerificationWidgetResult.Error.NoMoreAttempts -> {
                            tracker.track(
                                GenericErrorViewEvent(source, authenticationSource, funnelIDProvider.title)
                            )
                            setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
                        }
                        is PhoneVerificationWidgetResult.Error.Network -> {
                            // NotAuthorized maps to the expired-link state. Rejected maps to the
                            // generic error with its own event, and any other network error maps
                            // to the generic error.
                            if (it.networkError == NetworkError.NotAuthorized) {
                                setViewState(AccountActivationState.ActivationMessageState.NotAuthorized.INSTANCE)
                                tracker.track(
                                    ExpiredLinkViewEvent(source, authenticationSource, funnelIDProvider.title)
                                )
                            } else if (it.networkError == NetworkError.Rejected) {
                                setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
                                tracker.track(
                                    RejectedUserErrorViewEvent(source, authenticationSource, funnelIDProvider.title)
                                )
                            } else {
                                setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
                                tracker.track(
                                    GenericErrorViewEvent(source, authenticationSource, funnelIDProvider.title)
                                )
                            }
                        }
                        is PhoneVerificationWidgetResult.Success.AlreadyVerified -> {
                            setViewState(AccountActivationState.ActivationMessageState.AlreadyActivated.INSTANCE)
                            tracker.track(
                                AlreadyActivatedViewEvent(source, authenticationSource, funnelIDProvider.title)
                            )
                        }
                        is PhoneVerificationWidgetResult.Success.PhoneVerificationCompleted -> {
                            // The prefix is read before the state moves to Idle, so a tap during
                            // the activation coroutine does nothing.
                            val prefix = it.prefix
                            setViewState(AccountActivationState.Idle.INSTANCE)
                            viewModelScope.launch {
                                activateAccount(prefix)
                            }
                        }
                    }
                })
            }

            is AccountActivationViewIntent.OnAlertButtonClick -> {
                val type = intent.type

                // CONNECTION only closes the alert; ALREADY_LOGGED closes it and then opens
                // settings.
                when (type) {
                    ActivationErrorType.CONNECTION -> {
                        emitSideEffect(ActivationAction.CloseAlertAction)
                    }

                    ActivationErrorType.ALREADY_LOGGED -> {
                        emitSideEffect(ActivationAction.CloseAlertAction)
                        emitSideEffect(ActivationAction.OpenSettingsPageAction)
                    }
                }
            }
        }
    }

    /**
     * Sets the generic error state and tracks GenericErrorViewEvent in one call, matching the
     * generic branches of the intent handler.
     */
    internal fun showGenericError() {
        setViewState(AccountActivationState.ActivationMessageState.GenericError.INSTANCE)
        tracker.track(
            GenericErrorViewEvent(source, authenticationSource, funnelIDProvider.title)
        )
    }

    internal fun trackAuthStatus(status: AuthStatus) {
        // Only NotAuthorized counts as an expired link; every other status is tracked as a generic
        // error.
        val event = if (status is AuthStatus.NotAuthorized) {
            ExpiredLinkViewEvent(source, authenticationSource, funnelIDProvider.title)
        } else {
            GenericErrorViewEvent(source, authenticationSource, funnelIDProvider.title)
        }
        tracker.track(event)
    }

    /**
     * Clears the handler's credentials first, then resets and clears the store, in that order.
     */
    internal fun logout() {
        sessionSaver.clearCredentials(false)
        credentialsStore.resetCredentials()
        credentialsStore.clearCredentials()
    }

    internal fun saveCredentials(account: AccountActivatedModel, credentials: Credentials) {
        // The session data is built from the activated account's ids, not from the credentials.
        val sessionData = SessionData(
            userId = account.userId,
            trackingId = account.trackingId,
        )
        sessionSaver.handleCredentials(credentials, sessionData, true)
    }

    internal suspend fun handleCredentials(account: AccountActivatedModel, prefix: String) {
        // The stored credentials pick the branch. Facebook and Google save the session and open
        // the success page here. Any other kind is tracked as a standard sign-up and passed to
        // executeFakeUserLogin.
        when (val credentials = credentialsStore.getCredentials()) {
            is Credentials.Facebook -> handleFacebookSignUp(account, credentials, prefix)
            is Credentials.Google -> handleGoogleSignUp(account, credentials, prefix)
            else -> {
                val credentials = credentialsStore.getCredentials()
                tracker.track(
                    SignUpSuccessful(
                        funnelIDProvider.title,
                        UserAccount.Standard(account.trackingId),
                        authenticationSource,
                    )
                )

                // Launched in viewModelScope, so handleCredentials returns without waiting for
                // this login.
                viewModelScope.launch {
                    executeFakeUserLogin(credentials, account, prefix)
                }
            }
        }
    }

    private suspend fun handleFacebookSignUp(
        account: AccountActivatedModel,
        facebookCredentials: Credentials.Facebook,
        prefix: String
    ) {
        // The credentials are saved before any tracking, and the suspending use case supplies the
        // Facebook account id before both events are sent.
        saveCredentials(account, facebookCredentials)
        val facebookAccount = UserAccount.Facebook(
            account.userId,
            getFacebookAccountIdUseCase.execute()
        )
        tracker.track(
            SignUpSuccessful(
                funnelIDProvider.title,
                facebookAccount,
                authenticationSource,
            )
        )
        trackLoginSuccess(facebookAccount)
        // The success page opens only after both tracking events and carries the sign-up method
        // and phone prefix.
        emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source = source, prefix = prefix))
    }

    private suspend fun handleGoogleSignUp(
        account: AccountActivatedModel,
        googleCredentials: Credentials.Google,
        prefix: String
    ) {
        saveCredentials(account, googleCredentials)
        // Google accounts carry only the user id, unlike Facebook accounts, which also carry the
        // fetched account id.
        val googleAccount = UserAccount.Google(account.userId)
        tracker.track(
            SignUpSuccessful(
                funnelIDProvider.title,
                googleAccount,
                authenticationSource,
            )
        )
        trackLoginSuccess(googleAccount)
        emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source = source, prefix = prefix))
    }

    private suspend fun trackLoginSuccess(account: UserAccount) {
        // The Login entry point is recorded first, and the returned id becomes the referring
        // funnel of the login event. The event's authentication source is always
        // SIGNUP_CONFIRMATION, not the constructor's value.
        val referringFunnelId = installReferrerProvider.trackEntry(AppEntryPoint.Login)
        tracker.track(
            LoginSuccessEvent(
                funnelIDProvider.title,
                account = account,
                AuthenticationSource.SIGNUP_CONFIRMATION,
                referringFunnelId
            )
        )
    }

    private suspend fun checkLoginFlow(
        onNotLogged: suspend () -> Unit,
        onLogged: suspend () -> Unit
    ) {
        // Example: for an Email signup whose session first emits LoggedIn, onLogged runs, and for
        // any other first state onNotLogged runs. Every non-email method runs onLogged without
        // reading the session.
        if (isEmailSignup) {
            val loginFlow = sessionState.observeState()
            // first() suspends until the flow emits and looks only at that first state.
            if (loginFlow.first() is session.SessionState.LoggedIn) {
                onLogged()
            } else {
                onNotLogged()
            }
        } else {
            onLogged()
        }
    }
}
