/*
 * Login view model that turns one-shot UI intents into state changes and view effects. Intents
 * reach handleIntent through viewIntentObserver. Field edits copy LoginState, and Login validates
 * the trimmed fields, sets loading and starts the repository login in viewModelScope. A failure is
 * mapped to a LoginUiState, answered with a field error, a message, the password-expired screen or
 * two-factor auth, and then tracked. A successful two-factor result resumes the login with its
 * token. Separately, onCreate collects logged-in session updates and emits Close when credentials
 * are stored; every update copies the latest viewState.
 */
package it.subito.login.impl

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.GenericLoginErrorEvent
import app.analytics.InvalidTokenEvent
import app.analytics.LoginButtonTapped
import app.analytics.LoginError
import app.analytics.LoginFailureView
import app.analytics.LoginPageViewEvent
import app.analytics.ResumeLoginSuccessful
import di.factories.TwoFactorAuthToggle
import app.analytics.events.LoginDroppedEvent
import app.funnel.FunnelIdStore
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.login.impl.LoginUiState.ClosedState
import it.subito.login.impl.LoginUiState.EmptyState
import it.subito.login.impl.LoginUiState.FailureState
import it.subito.login.impl.LoginUiState.IdleState
import it.subito.login.impl.LoginUiState.LoadingState
import it.subito.login.impl.LoginUiState.MessageState
import it.subito.login.impl.LoginUiState.SuccessState
import it.subito.login.impl.LoginUiState.UnknownState
import it.subito.login.impl.passwordexpired.PasswordExpiredRouterImpl
import it.subito.login.impl.recoverpassword.RecoverPasswordRouterImpl
import it.subito.login.impl.repository.LoginRepositoryImpl
import it.subito.session.api.secret.Credentials
import it.subito.tracking.impl.referrals.InstallReferrerTracker
import app.entry.AppEntryPoint
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.event.OneShotValue
import session.credentials.CredentialsStore
import session.credentials.SessionState
import app.login.intent.AuthenticationIntentFactory
import session.SessionState as SessionStatus
import session.isLoggedIn
import ad.toggles.TechEventsEnabledToggle
import app.tracking.event.Tracker2
import app.auth3.InputTwoFactorAuth
import app.auth3.TwoFactorAuthSource
import android.util.Patterns

/**
 * sessionStatusProvider and loginStatusProvider have the same type: the first is only read once in
 * trackLoginSessionInfo, and the second is only observed as a flow in observeLoginStatus.
 */
internal class LoginModelImpl(
    private val sessionStatusProvider: SessionState,
    private val credentialsRepository: CredentialsStore,
    private val loginStatusProvider: SessionState,
    private val loginErrorHelper: LoginErrorMapper,
    private val resumeLoginErrorHelper: LoginPlaceholder,
    private val tracker: Tracker2,
    private val signUpRouter: AuthenticationIntentFactory,
    private val passwordExpiredRouter: PasswordExpiredRouterImpl,
    private val recoverPasswordRouter: RecoverPasswordRouterImpl,
    private val loginRepository: LoginRepositoryImpl,
    private val installReferrerProvider: InstallReferrerTracker,
    private val authenticationFunnelIDProvider: FunnelIdStore,
    private val twoFactorAuthConfig: TwoFactorAuthToggle,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
    private val cmpConsentStatusProvider: CmpConsentStatusProviderImpl,
) : ViewModel(), MviViewModel<LoginState, LoginViewEffect, LoginIntent> by MviModelImpl(
    initialState = LoginState(),
    false
) {

    /**
     * When getContentIfNotHandled yields null, nothing is dispatched; otherwise the intent is
     * handled on the observer's thread.
     */
    override val viewIntentObserver: Observer<OneShotValue<LoginIntent>> = Observer { oneShot ->
        oneShot.getContentIfNotHandled()?.let { handleIntent(it) }
    }

    override fun onCreate() {
        // observeLoginStatus suspends for as long as the flow keeps emitting, so it gets its own
        // coroutine, which is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            observeLoginStatus()
        }
    }

    override fun onResume() {
        // firstRun is cleared right after tracking, so the page view is sent once for this state
        // rather than on every resume.
        if (viewState.firstRun) {
            tracker.track(LoginPageViewEvent())
            setViewState(viewState.copy(firstRun = false))
        }
    }

    private fun handleLoginResume() {
        // All three credential kinds emit the same non-canceled Close without navigating up, so no
        // drop event is tracked; with no stored credentials nothing happens.
        when (credentialsRepository.getStoredCredentials()) {
            is Credentials.Google -> {
                sendClose(
                    canceled = false,
                    navigateUp = false
                )
            }

            is Credentials.Facebook -> {
                sendClose(
                    canceled = false,
                    navigateUp = false
                )
            }

            is Credentials.UserPwd -> {
                sendClose(
                    canceled = false,
                    navigateUp = false
                )
            }

            null -> Unit
        }
    }

    /**
     * Only LoggedIn emissions pass the filter, and each one calls handleLoginResume, so repeated
     * LoggedIn values can emit Close more than once.
     */
    private suspend fun observeLoginStatus() {
        loginStatusProvider
            .observeState()
            .filterIsInstance<SessionStatus.LoggedIn>()
            .collect {
                handleLoginResume()
            }
    }

    private fun sendClose(
        canceled: Boolean,
        navigateUp: Boolean,
    ) {
        // the drop is tracked only when the user cancels and tech events are enabled
        if (canceled && techEventsEnabledToggle.evaluate()) {
            tracker.track(
                LoginDroppedEvent.LOGIN_DROPPED
            )
        }
        // Close is emitted whether or not the drop was tracked, and it carries both flags to the
        // view.
        emitSideEffect(
            LoginViewEffect.Close(canceled, navigateUp)
        )
    }

    private fun trackLoginSessionInfo() {
        val sessionInfo = sessionStatusProvider.getSessionStatus()
        // The cast relies on isLoggedIn being true only for SessionStatus.LoggedIn; a logged-out
        // session tracks nothing.
        sessionInfo.takeIf { it.isLoggedIn }?.let {
            tracker.track(
                ResumeLoginSuccessful(
                    (it as SessionStatus.LoggedIn).userId,
                    authenticationFunnelIDProvider.title,
                    viewState.authenticationSource
                )
            )
        }
    }

    private suspend fun handleLoginResult(
        email: String,
        password: String,
        asModal: Boolean
    ) {
        // Right is success and Left carries the failure; on success loading is not reset here, and
        // only trackLoginSuccess runs.
        loginRepository.login(email, password, asModal)
            .onRight { trackLoginSuccess() }

            .onLeft { exception ->
                setLoading(false)

                // The state names do not describe the error. trackLoginFailure shows what each one
                // stands for: LoadingState is account not activated, SuccessState is email not
                // valid, EmptyState is wrong credentials, UnknownState is inactive user must reset
                // password, IdleState is account deleted, and the remaining states count as
                // generic network errors.
                val errorUIModel = loginErrorHelper.mapToErrorState(exception)
                when (errorUIModel) {
                    is LoadingState -> {
                        // Only this case puts the error under the email field instead of showing a
                        // message, so it stays visible until the next Login tap recomputes the
                        // email error.
                        setViewState(
                            viewState.copy(
                                email = viewState.email.copy(error = errorUIModel.value)
                            )
                        )
                    }

                    is SuccessState, is EmptyState -> emitSideEffect(
                        LoginViewEffect.ShowMessage(
                            message = errorUIModel.value
                        )
                    )

                    is ClosedState, is FailureState -> {
                        emitSideEffect(
                            LoginViewEffect.ShowMessage(
                                message = errorUIModel.value
                            )
                        )
                    }

                    is UnknownState -> {
                        //Utilizzato per esclusivo caso del password expired
                        val email = viewState.email.value
                        // This uses the email as typed, without trimText, unlike the value sent to
                        // login.
                        val intent = passwordExpiredRouter.createIntent(email)
                        emitSideEffect(LoginViewEffect.OpenPasswordExpired(intent))
                    }

                    is IdleState -> emitSideEffect(
                        LoginViewEffect.ShowMessage(
                            message = errorUIModel.value
                        )
                    )

                    is MessageState -> {
                        // With the toggle's errorHandlerEnabled set, errorUIModel.message becomes
                        // the two-factor token with source Login. Otherwise the case falls back to
                        // a plain message built from value.
                        if (twoFactorAuthConfig.evaluate().errorHandlerEnabled) {
                            emitSideEffect(
                                LoginViewEffect.OpenTwoFactorAuth(
                                    InputTwoFactorAuth(
                                        token = errorUIModel.message,
                                        source = TwoFactorAuthSource.Login
                                    )
                                )
                            )
                        } else {
                            emitSideEffect(
                                LoginViewEffect.ShowMessage(
                                    message = errorUIModel.value
                                )
                            )
                        }
                    }
                }

                // Tracking runs after the UI reaction in every branch, including the two-factor
                // one, which trackLoginFailure records as a generic network error.
                trackLoginFailure(errorUIModel, exception)
            }
    }

    private fun trackLoginSuccess() {
        // Consent fetch and referrer tracking run in separate coroutines. Because viewModelScope
        // uses a SupervisorJob, a failure in one does not cancel the other.
        viewModelScope.launch {
            cmpConsentStatusProvider.fetchConsent()
        }

        viewModelScope.launch {
            installReferrerProvider.trackEntry(AppEntryPoint.Login)
        }
    }

    private fun trackLoginFailure(
        errorUIModel: LoginUiState,
        exception: Throwable,
    ) {
        val authenticationFunnelId = authenticationFunnelIDProvider.title
        val usertype = viewState.authenticationSource
        // The else branch covers ClosedState, FailureState and MessageState. For example, a
        // MessageState that opens two-factor auth is still reported as GENERIC_NETWORK_ERROR.
        val errorKey = when (errorUIModel) {
            is LoadingState ->
                LoginError.AccountNotActivatedError.ACCOUNT_NOT_ACTIVATED
            is SuccessState ->
                LoginError.EmailNotValidError.EMAIL_NOT_VALID
            is EmptyState ->
                LoginError.WrongCredentialsError.WRONG_CREDENTIALS
            is UnknownState ->
                LoginError.InactiveUserMustResetPasswordError.INACTIVE_USER_MUST_RESET_PASSWORD
            is IdleState ->
                LoginError.AccountDeletedError.ACCOUNT_DELETED
            else ->
                LoginError.GenericNetworkError.GENERIC_NETWORK_ERROR
        }

        tracker.track(
            LoginFailureView(
                authenticationFunnelId,
                usertype,
                exception,
                errorKey
            )
        )
    }

    private fun onResumeLoginError(error: Throwable) {
        setLoading(loading = false)

        // Any error that is not a ResumeLoginException falls back to ResumeLoginGenericError
        // without consulting resumeLoginErrorHelper.
        val errorKey = error.takeIf { it is ResumeLoginException }
            ?.let { it as ResumeLoginException }
            ?.let(resumeLoginErrorHelper::errorKeyForError)
            ?: ResumeLoginGenericError

        // Only the invalid and unverified token keys track InvalidTokenEvent, and the generic key
        // adds nothing.
        when (errorKey) {
            is ResumeLoginGenericError -> Unit

            is ResumeLoginInvalidTokenError, is ResumeLoginUnverifiedTokenError ->
                tracker.track(
                    InvalidTokenEvent(
                        authenticationFunnelIDProvider.title,
                        viewState.authenticationSource
                    )
                )
        }
        // Whatever the key, the same generic message and GenericLoginErrorEvent follow, so a token
        // error tracks two events.
        setStateWithMessage(viewState, R.string.login_generic_error_not_handled)
        tracker.track(GenericLoginErrorEvent.INSTANCE)
    }

    private fun handleIntent(intent: LoginIntent) {
        when (intent) {
            is LoginIntent.SetModal ->
                setViewState(viewState.copy(modal = intent.modal))

            is LoginIntent.SetAuthenticationSource ->
                setViewState(viewState.copy(authenticationSource = intent.source))

            is LoginIntent.SetEmail ->
                setViewState(
                    viewState.copy(
                        email = viewState.email.copy(value = intent.email)
                    )
                )

            is LoginIntent.SetPassword ->
                setViewState(
                    viewState.copy(
                        password = viewState.password.copy(value = intent.password)
                    )
                )

            // Flips the current flag, so two taps restore the original visibility.
            LoginIntent.TogglePasswordVisibility ->
                setViewState(viewState.copy(showPassword = !viewState.showPassword))

            LoginIntent.Login -> {
                tracker.track(
                    LoginButtonTapped(
                        authenticationFunnelIDProvider.title,
                        viewState.authenticationSource
                    )
                )

                // The trimmed copies are only sent to login; the state keeps the text as typed.
                val email = viewState.email.value.trimText()
                val password = viewState.password.value.trimText()

                val emailErrorRes = R.string.login_message_invalid_email
                    .takeUnless {
                        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    }
                // The email error is written on every tap, so a valid email clears an earlier
                // error.
                setViewState(viewState.copy(email = viewState.email.copy(error = emailErrorRes)))

                // An invalid email skips the password check, which leaves any earlier password
                // error as it was.
                emailErrorRes ?: run {
                    val passwordErrorRes = R.string.login_message_empty_password
                        .takeUnless { password.isNotEmpty() }
                    setViewState(
                        viewState.copy(password = viewState.password.copy(error = passwordErrorRes))
                    )

                    // Inside run, emailErrorRes is already null, so only an empty password stops
                    // the request.
                    if (emailErrorRes == null && passwordErrorRes == null) {
                        // Loading is set before the coroutine starts, and modal is read from the
                        // state when the login call is made.
                        setLoading(loading = true)
                        viewModelScope.launch {
                            handleLoginResult(
                                email,
                                password,
                                viewState.modal
                            )
                        }
                    }
                }
            }

            is LoginIntent.Close -> sendClose(
                canceled = intent.canceled,
                navigateUp = intent.navigateUp
            )

            LoginIntent.Register -> {
                // The registration intent is built from the current authentication source, which
                // SetAuthenticationSource must have set beforehand to be meaningful.
                val intentFactory = signUpRouter.createIntent(viewState.authenticationSource)
                emitSideEffect(LoginViewEffect.OpenRegistration(intentFactory))
            }

            LoginIntent.RecoverPassword -> {
                // The email as typed, untrimmed and possibly empty, is passed to prefill password
                // recovery.
                val email: String = viewState.email.value
                val intentFactory = recoverPasswordRouter.createIntent(email)
                emitSideEffect(LoginViewEffect.OpenRecoverPassword(intentFactory))
            }

            is LoginIntent.TwoFactorAuthResultReceived -> {
                when (val result = intent.result) {
                    is TwoFactorAuthenticatorResult.Success -> {
                        val accessToken = result.accessToken
                        viewModelScope.launch {
                            // Resuming re-reads the email and password from the state, so edits
                            // made during two-factor auth are what gets sent with the token.
                            handleResumeLogin(accessToken)
                        }
                    }

                    // An abandoned flow leaves the state untouched, and no error is shown or
                    // tracked.
                    TwoFactorAuthenticatorResult.Abandoned -> {}

                    // Running out of attempts shows the invalid OTP message, and other errors show
                    // the generic one; both track GenericLoginErrorEvent.
                    TwoFactorAuthenticatorResult.Error.NoMoreAttempts -> {
                        setStateWithMessage(viewState, R.string.login_error_2fa_invalid_otp)
                        tracker.track(GenericLoginErrorEvent.INSTANCE)
                    }

                    TwoFactorAuthenticatorResult.Error.Generic, is TwoFactorAuthenticatorResult.Error.Network -> {
                        setStateWithMessage(viewState, R.string.login_generic_error_not_handled)
                        tracker.track(GenericLoginErrorEvent.INSTANCE)
                    }
                }
            }

            LoginIntent.ErrorPageCTAClick -> {
                // Passing null clears errorMessage and dismisses the error page state.
                setStateWithMessage(viewState, null)
            }
        }
    }

    /**
     * On success only session info is tracked, and loading is left as it is; every failure goes
     * through onResumeLoginError, which clears loading.
     */
    private suspend fun handleResumeLogin(accessToken: String) {
        loginRepository
            .resumeLogin(viewState.email.value.trimText(), viewState.password.value.trimText(), accessToken)
            .onRight {
                trackLoginSessionInfo()
            }
            .onLeft {
                onResumeLoginError(it)
            }
    }

    private fun setLoading(loading: Boolean) {
        setViewState(viewState.copy(loading = loading))
    }

    /**
     * The given viewState is copied, not the latest one, so callers pass the current viewState to
     * avoid dropping newer changes.
     */
    private fun setStateWithMessage(viewState: LoginState, @StringRes message: Int?) {
        setViewState(viewState.copy(errorMessage = message))
    }

    private fun String?.trimText(): String {
        return this?.trim { it <= ' ' } ?: ""
    }
}
