/*
 * Holds the reset-password screen state and turns user intents into state changes, navigation side
 * effects and tracking. Intents arrive through viewIntentObserver and go to handleIntent, which
 * either updates the store's view state or emits a LoginNavigationEvent. Each typed password is
 * fed to the strength meter, and a coroutine started at construction copies the meter's state back
 * into passwordQuality. handleError maps a failed reset either to a field error or to the ERROR
 * mode.
 */
package it.subito.login.impl.newpassword

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import compose.CheckStrategy
import compose.ScreenController
import app.event.OneShotValue
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.analytics.LoginIntentFactory
import it.subito.login.api.AuthenticationSource
import app.tracking.event.Tracker2

internal class ResetPasswordModelImpl(
    internal val otk: String,
    internal val userId: String,
    private val passwordStrengthMeterComponent: ScreenController,
    internal val resetPasswordUseCase: ResetPasswordUseCase,
    private val loginRouter: LoginIntentFactory,
    internal val tracker: Tracker2,
) : ViewModel(), ResetPasswordPresenter, MviViewModel<ResetPasswordViewState, LoginNavigationEvent, ResetPasswordViewIntent> {

    /**
     * Single source of view state and one-off side effects, starting from a default
     * ResetPasswordViewState.
     */
    private val store = MviModelImpl<ResetPasswordViewState, LoginNavigationEvent, ResetPasswordViewIntent>(
        ResetPasswordViewState(),
        false
    )

    /**
     * Kept in a field so the same Observer instance is returned each time viewIntentObserver is
     * read.
     */
    private val intentObserver = Observer<OneShotValue<ResetPasswordViewIntent>> { handleIntent(it) }

    init {
        passwordStrengthMeterComponent.setListener(CheckStrategy.RegistrationStrategy)

        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each meter
        // emission replaces passwordQuality and keeps all other fields.
        viewModelScope.launch {
            launch {
                passwordStrengthMeterComponent.state.collect { state ->
                    setViewState(getViewState().copy(passwordQuality = state))
                }
            }
        }
    }

    override val sideEffectLiveData get() = store.sideEffectLiveData

    override val viewStateSource get() = store.viewStateSource

    fun getViewState(): ResetPasswordViewState = store.viewState

    override val viewIntentObserver: Observer<OneShotValue<ResetPasswordViewIntent>> get() = intentObserver

    override fun onScreenViewed() {
        tracker.track(InsertNewPasswordViewEvent.instance)
    }

    private fun handleIntent(intent: OneShotValue<ResetPasswordViewIntent>) {
        // consume() returns the intent once. An already consumed value gives null, which falls
        // through to the no-op branch.
        when (val action = intent.consume()) {
            ResetPasswordViewIntent.CloseClick -> store.emitSideEffect(LoginNavigationEvent.Idle)
            ResetPasswordViewIntent.LoginClick -> store.emitSideEffect(
                LoginNavigationEvent.StartLogin(
                    loginRouter.createIntent(AuthenticationSource.DEFAULT, false, null)
                )
            )
            ResetPasswordViewIntent.ConfirmClick -> {
                tracker.track(ContinueNewPasswordClickEvent.instance)
                // Saving runs in a coroutine bound to the ViewModel, so the click handler returns
                // before the reset finishes.
                viewModelScope.launch { savePassword() }
            }
            ResetPasswordViewIntent.TogglePasswordVisibility -> setViewState(
                getViewState().copy(password = getViewState().password.copy(showPassword = !getViewState().password.showPassword))
            )
            ResetPasswordViewIntent.ToggleConfirmPasswordVisibility -> setViewState(
                getViewState().copy(confirmPassword = getViewState().confirmPassword.copy(showPassword = !getViewState().confirmPassword.showPassword))
            )
            is ResetPasswordViewIntent.PasswordInserted -> {
                // Typing clears any earlier error on this field, so a message from a failed
                // attempt disappears on the next edit.
                setViewState(getViewState().copy(password = getViewState().password.copy(password = action.password, error = null)))
                // The meter's resulting state comes back through the collector started in init.
                passwordStrengthMeterComponent.trackEvent(
                    action.password,
                    emptyList()
                )
                updateSubmitEnabled()
            }
            is ResetPasswordViewIntent.ConfirmPasswordInserted -> {
                setViewState(getViewState().copy(confirmPassword = getViewState().confirmPassword.copy(password = action.password, error = null)))
                updateSubmitEnabled()
            }
            null -> Unit
        }
    }

    private fun updateSubmitEnabled() {
        val newPassword = getViewState().password.password
        val confirmPassword = getViewState().confirmPassword.password
        // Only non-blankness is checked. With "abc" and "   " the button stays disabled, while
        // "abc" and "xyz" enable it; a mismatch is reported later through RepeatPasswordNotEqual.
        if (newPassword.isNotBlank() && confirmPassword.isNotBlank()) {
            setViewState(getViewState().copy(buttonEnabled = true))
        } else {
            setViewState(getViewState().copy(buttonEnabled = false))
        }
    }

    fun setViewState(viewState: ResetPasswordViewState) {
        store.setViewState(viewState)
    }

    /**
     * All validation failures are shown on the first password field, never on the confirm field.
     * Only an invalid otk changes the screen mode instead of setting a message.
     */
    internal fun handleError(e: ResetPasswordException) = when (e) {
        is ResetPasswordException.GenericError -> {
            showError(R.string.subito_errore_generico_popup_body)
        }
        is ResetPasswordException.PasswordMissing -> {
            showError(R.string.password_missing)
        }
        is ResetPasswordException.PasswordNoLetters -> {
            showError(R.string.password_noletters)
        }
        is ResetPasswordException.PasswordNoLettersAndNumbers -> {
            showError(R.string.password_noletterandnumbers)
        }
        is ResetPasswordException.PasswordNoNumbers -> {
            showError(R.string.password_nonumbers)
        }
        is ResetPasswordException.PasswordTooLong -> {
            showError(R.string.password_toolong)
        }
        is ResetPasswordException.PasswordTooShort -> {
            showError(R.string.password_tooshort)
        }
        is ResetPasswordException.RepeatPasswordNotEqual -> {
            showError(R.string.password_repeatpasswordnotequal)
        }
        is ResetPasswordException.SamePassword -> {
            showError(R.string.password_samepassword)
        }
        is ResetPasswordException.ResetInvalidOTK -> {
            tracker.track(InvalidLinkViewEvent.instance)
            setViewState(getViewState().copy(mode = ResetPasswordStatus.ERROR))
        }
    }

    /**
     * Overwrites any previous error on the password field and leaves the confirm field's error
     * untouched.
     */
    private fun showError(@StringRes error: Int) {
        setViewState(
            getViewState().copy(
                password = getViewState().password.copy(error = error)
            )
        )
    }
}
