/*
 * Runs the social sign-in widget for Google and Facebook as an MVI view model. View intents arrive
 * through viewIntentObserver and handleIntent routes them, starting sign-in coroutines in
 * viewModelScope. Their results become view states and one-shot side events, both emitted through
 * the shared MviModelImpl. A Pending result stores the provider's account id, token and credential
 * in a pending state and asks the view to open terms of service; a PhoneVerification result
 * records the provider and opens phone verification; a Successful result is tracked and completes.
 * After consent, the stored pending state is read back to finish sign-up, and failures are tracked
 * with a text label and shown as an error message.
 */
package it.subito.sociallogin.impl.widget

import android.app.Activity
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LoginSuccessEvent
import app.analytics.SignUpSuccessful
import app.analytics.UserAccount
import app.auth.AuthIntentFactory
import app.auth2.AuthAction
import app.core.Either
import app.entry.AppEntryPoint
import app.entry.EntryPointTracker
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.providers6.StringPairSource
import app.social.login.SocialProvider
import app.sociallogin.FacebookActivityLoginUseCase
import app.sociallogin.FacebookLoginUseCase
import app.sociallogin.GoogleLoginUseCase
import app.sociallogin.GoogleSignInUseCase
import app.sociallogin.LogoutUseCase
import app.sociallogin.MultipleBrowserDetector
import app.tracking.event.Tracker2
import auth.signin.SignInResult
import auth.signin.SocialLoginSourceStorage
import auth.signin.SocialSignInState
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import feature.toggles.FeatureFlags
import it.subito.login.api.AuthenticationSource
import kotlinx.coroutines.launch
import login.social.events.SocialFlowFailureEvent
import login.social.events.SocialFlowType
import login.social.events.SocialLoginClickEvent
import it.subito.toggles.SocialSignInToggle
import resources.ResourcesProvider

/**
 * authenticationSource is attached to every tracked event and to every page-opening side event.
 * socialLoginSource seeds the initial state and also decides the flow type reported on failures.
 */
internal class SocialLoginModelImpl(
    private val socialLoginSource: AuthAction,
    private val authenticationSource: AuthenticationSource,
    private val tracker: Tracker2,
    private val socialSignInToggle: SocialSignInToggle,
    private val signInWithGoogleUseCase: GoogleSignInUseCase,
    private val completeGoogleSignUpUseCase: GoogleLoginUseCase,
    private val facebookLoginUseCase: FacebookActivityLoginUseCase,
    private val handleFacebookSignInResultUseCase: LogoutUseCase,
    private val completeFacebookSignUpUseCase: FacebookLoginUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val installReferrerProvider: EntryPointTracker,
    private val socialLoginSourceStore: SocialLoginSourceStorage,
    private val funnelIDProvider: StringPairSource,
    private val suspiciousAppDetectedUseCase: MultipleBrowserDetector
) : ViewModel(), MviViewModel<SocialLoginState, SocialLoginEvent, SocialLoginViewIntent> {

    /**
     * Holds the single state and side-event stream, and every getter below delegates to it, so the
     * view and this class always see the same state. The initial Default state fixes button
     * visibility: Google's comes from the googleConfig behind FeatureFlags[socialSignInToggle],
     * Facebook's from socialSignInToggle.socialConfig directly. Every later state copies both
     * flags forward by reading isGoogleSignInEnabled and isFacebookSignInEnabled from the current
     * state.
     */
    private val mvi = MviModelImpl<SocialLoginState, SocialLoginEvent, SocialLoginViewIntent>(
        SocialLoginState.Default(
            socialLoginSource = socialLoginSource,
            googleSignInEnabled = FeatureFlags[socialSignInToggle].googleConfig.isVisible(),
            facebookSignInEnabled = socialSignInToggle.socialConfig.isVisible()
        ),
        false
    )

    override val viewStateSource: ObservableLiveData<SocialLoginState>
        get() = mvi.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<SocialLoginEvent>>
        get() = mvi.sideEffectLiveData

    /**
     * Each wrapped intent is consumed through handleIntent; a null from consume() falls into the
     * empty null branch, so nothing happens.
     */
    override val viewIntentObserver: Observer<OneShotValue<SocialLoginViewIntent>> =
        Observer { handleIntent(it) }

    /**
     * Read afresh from mvi on every access, so a continuation that needs pending data must capture
     * the state before it is replaced.
     */
    val viewState: SocialLoginState
        get() = mvi.viewState

    /**
     * All lifecycle callbacks only forward to mvi; this class keeps no lifecycle state of its own.
     */
    override fun onCreate() {
        mvi.onCreate()
    }

    override fun onResume() {
        mvi.onResume()
    }

    override fun onPause() {
        mvi.onPause()
    }

    override fun onStop() {
        mvi.onStop()
    }

    override fun onDestroy() {
        mvi.onDestroy()
    }

    private fun handleIntent(e: OneShotValue<SocialLoginViewIntent>) {
        // Each intent type is handled once here; the two click intents start asynchronous
        // sign-ins, while the consent and cancel intents also reset the view state synchronously.
        when (val intent = e.consume()) {
            is SocialLoginViewIntent.GoogleLoginClick -> {
                val googleConfig = FeatureFlags[socialSignInToggle].googleConfig
                // Clickability is checked with isEnabled at click time, separately from the
                // isVisible value that seeded the state, so a visible but disabled button shows an
                // error instead of signing in. The click is tracked before the coroutine starts,
                // so it is recorded even if sign-in later fails.
                if (googleConfig.isEnabled()) {
                    tracker.track(
                        SocialLoginClickEvent(
                            socialName = SocialProvider.Google,
                            loginSource = viewState.socialLoginSource,
                            funnelID = funnelIDProvider.subtitle,
                            authenticationSource = authenticationSource
                        )
                    )
                    viewModelScope.launch {
                        signInWithGoogleContinuation(activity = intent.activity)
                    }
                } else {
                    // A configured title or message wins; each falls back to its own string
                    // resource only when null. For Google the message falls back to
                    // social_login_go_build_sign_up, for Facebook to
                    // social_login_disabled_message.
                    val title = googleConfig.errorTitle() ?: resourcesProvider.getString(
                        R.string.social_sign_in_unavailable_error
                    )
                    val message = googleConfig.errorMessage() ?: resourcesProvider.getString(
                        R.string.social_login_go_build_sign_up
                    )
                    sendSideEffect(SocialLoginEvent.DisplaySocialError(title, message))
                }
            }
            is SocialLoginViewIntent.FacebookLoginClick -> {
                val facebookConfig = socialSignInToggle.socialConfig
                if (facebookConfig.isEnabled()) {
                    tracker.track(
                        SocialLoginClickEvent(
                            socialName = SocialProvider.Facebook,
                            loginSource = viewState.socialLoginSource,
                            funnelID = funnelIDProvider.subtitle,
                            authenticationSource = authenticationSource
                        )
                    )

                    // This check runs after the click is tracked, so a refused attempt is still
                    // counted. The error it shows always uses fixed resource strings, not the
                    // config's errorTitle or errorMessage.
                    if (suspiciousAppDetectedUseCase.hasMultipleBrowsers()) {
                        sendSideEffect(
                            SocialLoginEvent.DisplaySocialError(
                                resourcesProvider.getString(R.string.social_sign_in_unavailable_error),
                                resourcesProvider.getString(R.string.social_login_disabled_message)
                            )
                        )
                    } else {
                        viewModelScope.launch {
                            // Facebook login receives the ActivityResultRegistryOwner rather than
                            // an Activity, unlike the Google path.
                            signInWithFacebookContinuation(intent.activityResultRegistryOwner)
                        }
                    }
                } else {
                    val title = facebookConfig.errorTitle() ?: resourcesProvider.getString(
                        R.string.social_sign_in_unavailable_error
                    )
                    val message = facebookConfig.errorMessage() ?: resourcesProvider.getString(
                        R.string.social_login_disabled_message
                    )
                    sendSideEffect(SocialLoginEvent.DisplaySocialError(title, message))
                }
            }
            is SocialLoginViewIntent.TosConsentGiven -> {
                // The continuation must read the pending state before the reset below. When this
                // runs on the main thread, viewModelScope starts on Dispatchers.Main.immediate, so
                // onToSAcceptedContinuation captures viewState before its first suspension, and
                // the completion call then works from that captured value.
                viewModelScope.launch {
                    onToSAcceptedContinuation(
                        intent.subitoToS,
                        intent.commercialToS,
                        intent.behaviourToS
                    )
                }

                // Resetting to Default removes the pending account id, token and credential from
                // the state. A second consent intent therefore finds no pending state and does
                // nothing.
                mvi.setViewState(
                    SocialLoginState.Default(
                        viewState.socialLoginSource,
                        viewState.isGoogleSignInEnabled(),
                        viewState.isFacebookSignInEnabled(),
                    )
                )
            }
            is SocialLoginViewIntent.TosConsentCanceled -> {
                // Cancel discards any pending sign-up the same way, without tracking or a side
                // event.
                mvi.setViewState(
                    SocialLoginState.Default(
                        viewState.socialLoginSource,
                        viewState.isGoogleSignInEnabled(),
                        viewState.isFacebookSignInEnabled(),
                    )
                )
            }
            is SocialLoginViewIntent.FacebookLoginResult -> {
                // A Facebook login result only calls logout on this use case; no state change or
                // side event follows.
                handleFacebookSignInResultUseCase.logout()
            }

            null -> {}
        }
    }

    private suspend fun onToSAcceptedContinuation(
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviourToS: Boolean
    ) {
        // Only the two pending states hold the data that the completion calls need. Any other
        // state, for example Default after a repeated consent, falls to the empty branch.
        val state = viewState
        when (state) {
            is SocialLoginState.PendingFacebookSignUp ->
                completeFacebookSignUp(
                    subitoToS = subitoToS,
                    commercialToS = commercialToS,
                    behaviourToS = behaviourToS,
                    state = state
                )
            is SocialLoginState.PendingGoogleSignUp ->
                completeGoogleSignUp(
                    subitoToS = subitoToS,
                    commercialToS = commercialToS,
                    behaviourToS = behaviourToS,
                    state = state
                )
            else -> { }
        }
    }

    private suspend fun signInWithGoogleContinuation(activity: Activity) {
        // The Right value is matched over Pending, PhoneVerification and Successful, and each
        // outcome gets its own handler; a Left carries an actionType string used both for tracking
        // and for choosing the message.
        val result = signInWithGoogleUseCase.signInWithGoogle(activity)
        when (result) {
            is Either.Right -> {
                when (val signInState = result.value) {
                    is SocialSignInState.Pending -> onGoogleSignInPending(signInState)
                    is SocialSignInState.PhoneVerification -> onGoogleSignUpRequired(signInState)
                    is SocialSignInState.Successful -> trackGoogleLoginSuccess(signInState)
                }
            }
            is Either.Left -> {
                // Tracking happens before the message is shown, and both use the same actionType:
                // a login type gives "login-error" and login_error, a sign-up type gives
                // "sign-up-error" and signup_error, and any other value gives "social-error" and
                // social_login_error.
                reportFailure(result.value.actionType, SocialProvider.Google)
                when (result.value.actionType) {
                    SignInResult.ACTION_TYPE_LOGIN -> {
                        showLoginError()
                    }
                    SignInResult.ACTION_TYPE_SIGNUP -> {
                        showSignUpError()
                    }
                    else -> {
                        showSocialError()
                    }
                }
            }
        }
    }

    /**
     * The cast assumes Google's pending socialData is a GoogleIdTokenCredential; any other type
     * throws ClassCastException inside the coroutine.
     */
    private fun onGoogleSignInPending(pending: SocialSignInState.Pending<*>) {
        mvi.setViewState(
            SocialLoginState.PendingGoogleSignUp(
                viewState.socialLoginSource,
                viewState.isGoogleSignInEnabled(),
                viewState.isFacebookSignInEnabled(),
                accountId = pending.accountId,
                token = pending.token,
                googleData = pending.socialData as GoogleIdTokenCredential
            )
        )
        // The state is set before OpenTosPage is emitted, so the pending data is already stored
        // when a TosConsentGiven intent arrives.
        sendSideEffect(SocialLoginEvent.OpenTosPage(authenticationSource, SocialProvider.Google))
    }

    private fun onGoogleSignUpRequired(signInState: SocialSignInState.PhoneVerification<*>) {
        // The provider is saved before phone verification opens. This path leaves the view state
        // unchanged.
        socialLoginSourceStore.saveSocialLoginSource(SocialProvider.Google)
        sendSideEffect(
            SocialLoginEvent.OpenPhoneVerificationPage(
                token = signInState.token,
                accountId = signInState.userId,
                email = signInState.email,
                signupMethod = AuthIntentFactory.SignupMethod.GoogleSignup,
                authenticationSource = authenticationSource,
            )
        )
    }

    private suspend fun trackGoogleLoginSuccess(signInState: SocialSignInState.Successful<*>) {
        // The entry point comes from a suspending call and is passed as the fourth
        // LoginSuccessEvent argument.
        val entryPoint = installReferrerProvider.trackEntry(AppEntryPoint.Login)
        tracker.track(
            LoginSuccessEvent(
                funnelIDProvider.title,
                UserAccount.Google(signInState.userId),
                authenticationSource,
                entryPoint,
            )
        )
        sendSideEffect(SocialLoginEvent.SignInCompleted)
    }

    private suspend fun signInWithFacebookContinuation(activity: ActivityResultRegistryOwner) {
        // Results and failures are handled exactly as in the Google continuation, but with
        // Facebook handlers and SocialProvider.Facebook in the tracked failure.
        val result = facebookLoginUseCase.launchFacebookLogin(activity)
        when (result) {
            is Either.Right -> {
                when (val signInState = result.value) {
                    is SocialSignInState.Pending -> onFacebookSignInPending(signInState)
                    is SocialSignInState.PhoneVerification -> onFacebookSignUpRequired(signInState)
                    is SocialSignInState.Successful -> trackFacebookSuccess(signInState)
                }
            }
            is Either.Left -> {
                reportFailure(result.value.actionType, SocialProvider.Facebook)
                when (result.value.actionType) {
                    SignInResult.ACTION_TYPE_LOGIN -> {
                        showLoginError()
                    }
                    SignInResult.ACTION_TYPE_SIGNUP -> {
                        showSignUpError()
                    }
                    else -> {
                        showSocialError()
                    }
                }
            }
        }
    }

    /**
     * The cast assumes Facebook's pending socialData is an AccessToken; a different type throws
     * ClassCastException.
     */
    private fun onFacebookSignInPending(pending: SocialSignInState.Pending<*>) {
        mvi.setViewState(
            SocialLoginState.PendingFacebookSignUp(
                viewState.socialLoginSource,
                viewState.isGoogleSignInEnabled(),
                viewState.isFacebookSignInEnabled(),
                accountId = pending.accountId,
                token = pending.token,
                accessToken = pending.socialData as AccessToken
            )
        )
        // As with Google, the state is stored before the terms page is requested.
        sendSideEffect(SocialLoginEvent.OpenTosPage(authenticationSource, SocialProvider.Facebook))
    }

    private fun onFacebookSignUpRequired(signInState: SocialSignInState.PhoneVerification<*>) {
        socialLoginSourceStore.saveSocialLoginSource(SocialProvider.Facebook)
        sendSideEffect(
            SocialLoginEvent.OpenPhoneVerificationPage(
                token = signInState.token,
                accountId = signInState.userId,
                email = signInState.email,
                signupMethod = AuthIntentFactory.SignupMethod.FacebookSignup,
                authenticationSource = authenticationSource,
            )
        )
    }

    /**
     * A direct Facebook success goes through trackSuccess with the Facebook account. It sends both
     * SignUpSuccessful and LoginSuccessEvent and ends with SignUpCompleted. A direct Google
     * success sends only LoginSuccessEvent and ends with SignInCompleted.
     */
    private suspend fun trackFacebookSuccess(signInState: SocialSignInState.Successful<*>) {
        // userId is the account id from the sign-in result, while facebookAccountId is read from
        // the AccessToken's own userId, so two ids are tracked for one Facebook account.
        trackSuccess(
            UserAccount.Facebook(
                userId = signInState.userId,
                facebookAccountId = (signInState.socialData as AccessToken).userId
            )
        )
    }

    private suspend fun completeGoogleSignUp(
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviourToS: Boolean,
        state: SocialLoginState.PendingGoogleSignUp
    ) {
        // The three consents are passed through as received, with behaviourToS sent as
        // behaviouralAdsToS; the account id, token and credential come from the captured pending
        // state.
        val result = completeGoogleSignUpUseCase
            .loginWithGoogle(
                accountId = state.accountId,
                token = state.token,
                subitoToS = subitoToS,
                commercialToS = commercialToS,
                behaviouralAdsToS = behaviourToS,
                googleData = state.googleData,
            )

        // PhoneVerification still opens phone verification with the Google sign-up method. Pending
        // again emits nothing, leaving the view on the Default state set when consent was given.
        // Successful goes to trackSuccess and ends with SignUpCompleted.
        when (result) {
            is Either.Right -> {
                when (val signInState = result.value) {
                    is SocialSignInState.PhoneVerification -> {
                        socialLoginSourceStore.saveSocialLoginSource(SocialProvider.Google)
                        sendSideEffect(
                            SocialLoginEvent.OpenPhoneVerificationPage(
                                token = signInState.token,
                                accountId = signInState.userId,
                                email = signInState.email,
                                signupMethod = AuthIntentFactory.SignupMethod.GoogleSignup,
                                authenticationSource = authenticationSource,
                            )
                        )
                    }
                    is SocialSignInState.Pending -> {}
                    is SocialSignInState.Successful -> {
                        trackSuccess(UserAccount.Google(signInState.userId))
                    }
                }
            }
            is Either.Left -> {
                // Completion failures are tracked with a fixed label rather than through
                // reportFailure, and they always show signup_error whatever the failure holds.
                trackFailure(
                    "complete-google-sign-up-error",
                    SocialProvider.Google
                )
                sendSideEffect(
                    SocialLoginEvent.ShowError(resourcesProvider.getString(R.string.signup_error))
                )
            }
        }
    }

    private suspend fun completeFacebookSignUp(
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviourToS: Boolean,
        state: SocialLoginState.PendingFacebookSignUp
    ) {
        // Same completion flow as Google, but the pending AccessToken is sent as facebookData.
        val result = completeFacebookSignUpUseCase
            .loginWithFacebook(
                accountId = state.accountId,
                token = state.token,
                subitoToS = subitoToS,
                commercialToS = commercialToS,
                behaviouralAdsToS = behaviourToS,
                facebookData = state.accessToken,
            )

        // Outcomes mirror the Google completion: phone verification with the Facebook sign-up
        // method, no-op on Pending, and trackSuccess with both Facebook ids on Successful.
        when (result) {
            is Either.Right -> {
                when (val signInState = result.value) {
                    is SocialSignInState.PhoneVerification -> {
                        socialLoginSourceStore.saveSocialLoginSource(SocialProvider.Facebook)
                        sendSideEffect(
                            SocialLoginEvent.OpenPhoneVerificationPage(
                                token = signInState.token,
                                accountId = signInState.userId,
                                email = signInState.email,
                                signupMethod = AuthIntentFactory.SignupMethod.FacebookSignup,
                                authenticationSource = authenticationSource
                            )
                        )
                    }
                    is SocialSignInState.Pending -> { /* no-op */ }
                    is SocialSignInState.Successful -> {
                        trackSuccess(UserAccount.Facebook(
                                userId = signInState.userId,
                                facebookAccountId = (signInState.socialData as AccessToken).userId))
                    }
                }
            }
            is Either.Left -> {
                // Uses its own fixed label, "complete-facebook-sign-up-error", and again always
                // shows signup_error.
                trackFailure(
                    "complete-facebook-sign-up-error",
                    SocialProvider.Facebook
                )
                sendSideEffect(
                    SocialLoginEvent.ShowError(resourcesProvider.getString(R.string.signup_error))
                )
            }
        }
    }

    /**
     * Maps the failure's actionType to a tracking label. For example, ACTION_TYPE_SIGNUP from
     * Facebook is tracked as "sign-up-error" for SocialProvider.Facebook, and an unknown type is
     * tracked as "social-error".
     */
    private fun reportFailure(actionType: String, provider: SocialProvider) {
        when (actionType) {
            SignInResult.ACTION_TYPE_LOGIN -> trackFailure("login-error", provider)
            SignInResult.ACTION_TYPE_SIGNUP -> trackFailure("sign-up-error", provider)
            else -> trackFailure("social-error", provider)
        }
    }

    /**
     * Each of these three helpers emits ShowError with one fixed string resource. They are chosen
     * by the same actionType mapping as reportFailure.
     */
    private fun showLoginError() {
        sendSideEffect(
            SocialLoginEvent.ShowError(resourcesProvider.getString(R.string.login_error))
        )
    }

    private fun showSignUpError() {
        sendSideEffect(
            SocialLoginEvent.ShowError(resourcesProvider.getString(R.string.signup_error))
        )
    }

    private fun showSocialError() {
        sendSideEffect(
            SocialLoginEvent.ShowError(resourcesProvider.getString(R.string.social_login_error))
        )
    }

    private suspend fun trackSuccess(userAccount: UserAccount) {
        // The entry point is fetched once and used only by LoginSuccessEvent. Because it suspends,
        // neither event is tracked until it returns.
        val entryPoint = installReferrerProvider.trackEntry(AppEntryPoint.Login)

        // SignUpSuccessful is tracked before LoginSuccessEvent, and the completion side event is
        // emitted only after both.
        tracker.track(
            SignUpSuccessful(
                funnelID = funnelIDProvider.title,
                account = userAccount,
                authenticationSource = authenticationSource
            )
        )
        tracker.track(
            LoginSuccessEvent(
                funnelId = funnelIDProvider.title,
                account = userAccount,
                authenticationSource = authenticationSource,
                referrer = entryPoint
            )
        )
        sendSideEffect(SocialLoginEvent.SignUpCompleted)
    }

    /**
     * The label is wrapped in a new Exception that is tracked, not thrown. The flow type comes
     * from the constructor's AuthAction, not from the failure, so an AuthAction.SignUp widget
     * reports SocialFlowType.SignUp even for a failed login-type result.
     */
    private fun trackFailure(actionType: String, provider: SocialProvider) {
        tracker.track(
            SocialFlowFailureEvent(
                funnelID = funnelIDProvider.title,
                authenticationSource = authenticationSource,
                throwable = Exception(actionType),
                socialFlowType = when (socialLoginSource) {
                    is AuthAction.Login -> SocialFlowType.Login
                    is AuthAction.SignUp -> SocialFlowType.SignUp
                },
                socialLoginName = provider,
            )
        )
    }

    /**
     * Every event in this class goes through here to mvi.emitSideEffect. It is public, so outside
     * code can emit into the same one-shot stream.
     */
    fun sendSideEffect(sideEffect: SocialLoginEvent) {
        mvi.emitSideEffect(sideEffect)
    }
}
