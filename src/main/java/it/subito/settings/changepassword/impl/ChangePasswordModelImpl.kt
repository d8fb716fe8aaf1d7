/*
 * Holds the change-password screen state and turns user intents into new states, tracking events
 * and a background save. Each intent that arrives through viewIntentObserver goes to handleIntent,
 * which copies the current ChangePasswordState and writes the copy back through setViewState into
 * the wrapped MviModelImpl. A save runs client-side checks first, and only when they pass does it
 * disable the form and launch saveClickCoroutine. The internal members handleError, onSuccess and
 * stopLoading update state and tracking for a save's outcome. Every new password is fed to a
 * strength meter, and the meter's state and progress flows are collected from init.
 */
package it.subito.settings.changepassword.impl

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import compose.CheckStrategy
import compose.ScreenController
import app.event.OneShotValue
import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException
import it.subito.settings.changepassword.impl.networking.ChangePasswordRepository
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import account.password.ChangePasswordFailureViewEvent
import account.password.ChangePasswordPasswordStrengthViewEvent
import account.password.ChangePasswordViewType
import account.password.PasswordChangePageEvent
import account.password.PasswordError
import account.password.SuccessfulPasswordChangeEvent
import app.tracking.event.Tracker2
import validation.PasswordPatterns

class ChangePasswordModelImpl(
    passwordStrengthMeterComponent: ScreenController,
    private val tracker: Tracker2,
    internal val changePasswordRepository: ChangePasswordRepository
) : ChangePasswordStore,
    MviViewModel<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent>,
    ViewModel() {

    /**
     * Starts with three default password fields. The other values are positional and follow
     * ChangePasswordState's constructor order, so reordering that constructor silently changes the
     * start state.
     */
    private val store =
        MviModelImpl<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent>(
            ChangePasswordState(
                PasswordField(),
                PasswordField(),
                PasswordField(),
                null,
                false,
                false,
                true,
                null
            ),
            false
        )
    override val viewStateSource: ObservableLiveData<ChangePasswordState>
        get() = store.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<ChangePasswordEffect>>
        get() = store.sideEffectLiveData

    override fun onStart() {
        // no-op
    }

    val viewState: ChangePasswordState
        get() = store.viewState

    /**
     * handleIntent reads the value through consume. Its null branch does nothing, so a value that
     * yields no intent leaves the state untouched.
     */
    override val viewIntentObserver =
        Observer<OneShotValue<ChangePasswordIntent>> {
            handleIntent(it)
        }

    private fun handleIntent(
        oneShot: OneShotValue<ChangePasswordIntent>
    ) {
        when (val intent = oneShot.consume()) {
            // Each toggle flips showPassword on one field only and leaves the text and error
            // unchanged.
            ChangePasswordIntent.ToggleCurrentPasswordVisibility -> setViewState(
                viewState.copy(
                    currentPassword = viewState.currentPassword.copy(
                        showPassword = !viewState.currentPassword.showPassword
                    )
                )
            )

            ChangePasswordIntent.ToggleNewPasswordVisibility -> setViewState(
                viewState.copy(
                    newPassword = viewState.newPassword.copy(
                        showPassword = !viewState.newPassword.showPassword
                    )
                )
            )

            ChangePasswordIntent.ToggleConfirmPasswordVisibility -> setViewState(
                viewState.copy(
                    confirmPassword = viewState.confirmPassword.copy(
                        showPassword = !viewState.confirmPassword.showPassword
                    )
                )
            )

            is ChangePasswordIntent.SetCurrentPassword -> setViewState(
                viewState.copy(
                    currentPassword = viewState.currentPassword.copy(
                        password = intent.password,
                        error = null
                    )
                )
            ).also { updateSubmitEnabled() }

            is ChangePasswordIntent.SetNewPassword -> setViewState(
                viewState.copy(newPassword = viewState.newPassword.copy(password = intent.password, error = null))
            ).also {
                // Every Set intent clears that field's error before recomputing saveButtonEnabled.
                // This call must come after setViewState, because it reads the passwords that were
                // just stored.
                updateSubmitEnabled()
                // The meter gets the untrimmed text, so its rating can differ from the trimmed
                // value that SaveClick checks and sends.
                passwordStrengthMeter.trackEvent(intent.password, emptyList())
            }

            is ChangePasswordIntent.SetConfirmPassword -> setViewState(
                viewState.copy(confirmPassword = viewState.confirmPassword.copy(password = intent.password, error = null))
            ).also { updateSubmitEnabled() }

            ChangePasswordIntent.CloseClick -> {
                // Close emits the same NoEffect side effect as onSuccess.
                store.emitSideEffect(ChangePasswordEffect.NoEffect.instance)
            }

            ChangePasswordIntent.OpenPasswordSuggestion -> setViewState(viewState.copy(showPasswordSuggestion = true))
            ChangePasswordIntent.ClosePasswordSuggestion -> setViewState(
                viewState.copy(showPasswordSuggestion = false)
            )

            ChangePasswordIntent.SaveClick -> {
                // All three values are trimmed before checking and sending. For example, " abc "
                // is treated as "abc".
                val currentPassword = viewState.currentPassword.password.trim()
                val newPassword = viewState.newPassword.password.trim()
                val confirmPassword = viewState.confirmPassword.password.trim()

                // The three checks do not stop at the first failure, and each one overwrites the
                // new-password error. If the passwords differ and also lack a letter or symbol,
                // the letter-or-symbol message is the one shown. Only the first two checks send a
                // failure event.
                var hasClientSideErrors = false
                if (!newPassword.contentEquals(confirmPassword)) {
                    showNewPasswordError(R.string.error_repeat_password_not_valid)
                    tracker.track(ChangePasswordFailureViewEvent(PasswordError.PasswordsNotMatch.instance))
                    hasClientSideErrors = true
                }

                // A trimmed length of 70 or more is rejected; 69 characters pass this check.
                if (newPassword.length >= 70) {
                    showNewPasswordError(R.string.error_criteria_pw_long)
                    tracker.track(ChangePasswordFailureViewEvent(PasswordError.ErrorCriteriaPwLong.instance))
                    hasClientSideErrors = true
                }

                if (!PasswordPatterns.letterOrSymbolPattern().matcher(newPassword).find()) {
                    showNewPasswordError(R.string.error_criteria_pw_miss_letter_or_symbol)
                    hasClientSideErrors = true
                }

                if (!hasClientSideErrors) {
                    // Disables every input and the close action before the request starts. Only
                    // the trimmed current and new passwords are passed on; the confirmation is
                    // not.
                    setLoading(true)
                    viewModelScope.launch {
                        saveClickCoroutine(currentPassword, newPassword)
                    }
                }
            }

            null -> Unit
        }
    }

    /**
     * Enables save only when all three fields are non-blank. A field of spaces counts as blank, so
     * "   " keeps the button disabled.
     */
    private fun updateSubmitEnabled() {
        val currentPassword = viewState.currentPassword.password
        val newPassword = viewState.newPassword.password
        val confirmPassword = viewState.confirmPassword.password
        setViewState(
            if (currentPassword.isNotBlank() && newPassword.isNotBlank() && confirmPassword.isNotBlank()) {
                viewState.copy(saveButtonEnabled = true)
            } else {
                viewState.copy(saveButtonEnabled = false)
            }
        )
    }

    /**
     * Drives the three fields, save and close together. Calling setLoading(false) sets
     * saveButtonEnabled to true without checking whether the fields are blank.
     */
    private fun setLoading(isLoading: Boolean) {
        val enabled = isLoading.not()
        setViewState(
            viewState.copy(
                currentPassword = viewState.currentPassword.copy(enabled = enabled),
                newPassword = viewState.newPassword.copy(enabled = enabled),
                confirmPassword = viewState.confirmPassword.copy(enabled = enabled),
                saveButtonEnabled = enabled,
                closeEnabled = enabled
            )
        )
    }

    /**
     * Maps each exception to a message resource. Forbidden and CurrentPasswordWrong share a
     * message but are tracked as different errors below.
     */
    internal fun handleError(exception: ChangePasswordException) {
        val error = when (exception) {
            ChangePasswordException.Forbidden,
            ChangePasswordException.CurrentPasswordWrong -> R.string.error_current_password_not_valid
            ChangePasswordException.NewPasswordTooShort -> R.string.error_criteria_pw_short
            ChangePasswordException.NewPasswordNoLetters -> R.string.error_criteria_pw_miss_letter
            ChangePasswordException.NewPasswordNoNumbers -> R.string.error_criteria_pw_miss_number
            ChangePasswordException.NewPasswordSameAsOld -> R.string.error_criteria_pw_equality
            ChangePasswordException.Generic -> R.string.generic_error
        }

        // Current-password failures mark the first field and the four new-password rules mark the
        // second. Generic falls to else and is handled in a launched handleErrorCoroutine.
        when (exception) {
            ChangePasswordException.Forbidden, ChangePasswordException.CurrentPasswordWrong -> setViewState(
                viewState.copy(
                    currentPassword = viewState.currentPassword.copy(
                        error = error
                    )
                )
            )

            ChangePasswordException.NewPasswordTooShort,
            ChangePasswordException.NewPasswordNoLetters,
            ChangePasswordException.NewPasswordNoNumbers,
            ChangePasswordException.NewPasswordSameAsOld -> {
                showNewPasswordError(error)
            }

            else -> viewModelScope.launch {
                handleErrorCoroutine(error)
            }
        }

        // Forbidden and every other unlisted case are tracked as GenericNetworkError.
        val trackerError = when (exception) {
            ChangePasswordException.Forbidden -> PasswordError.GenericNetworkError.instance
            ChangePasswordException.CurrentPasswordWrong -> PasswordError.PasswordNotValid.instance
            ChangePasswordException.NewPasswordTooShort -> PasswordError.ErrorCriteriaPwShort.instance
            ChangePasswordException.NewPasswordNoLetters -> PasswordError.ErrorCriteriaPwMissLetter.instance
            ChangePasswordException.NewPasswordNoNumbers -> PasswordError.ErrorCriteriaPwMissNumber.instance
            ChangePasswordException.NewPasswordSameAsOld -> PasswordError.SamePassword.instance
            else -> PasswordError.GenericNetworkError.instance
        }
        tracker.track(ChangePasswordFailureViewEvent(trackerError))
    }

    /**
     * Replaces any earlier new-password error, so only the last message set is visible.
     */
    private fun showNewPasswordError(@StringRes errorRes: Int) {
        setViewState(
            viewState.copy(
                newPassword = viewState.newPassword.copy(
                    error = errorRes
                )
            )
        )
    }

    /**
     * Tracks success, then the meter's current progress if it is not null, labelled as the
     * confirmation view. It then refreshes the meter and emits the effect, in that order.
     */
    internal fun onSuccess() {
        tracker.track(SuccessfulPasswordChangeEvent.instance)
        passwordStrengthMeter.progress.value?.let {
            tracker.track(ChangePasswordPasswordStrengthViewEvent(it, ChangePasswordViewType.ChangePasswordConfirmation))
        }
        passwordStrengthMeter.refresh()
        store.emitSideEffect(ChangePasswordEffect.NoEffect.instance)
    }

    internal fun stopLoading() {
        setLoading(false)
    }

    /**
     * Every state change in this class passes through here to the store.
     */
    fun setViewState(viewState: ChangePasswordState) {
        store.setViewState(viewState)
    }

    /**
     * A null strength value is skipped rather than tracked.
     */
    private fun trackStrength(priority: Float?, viewType: ChangePasswordViewType) {
        priority?.let {
            tracker.track(ChangePasswordPasswordStrengthViewEvent(it, viewType))
        }
    }

    /**
     * Destroys the strength meter held by this model.
     */
    fun release() {
        passwordStrengthMeter.destroy()
    }

    override fun onStop() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    /**
     * Sends the page-view event only when called; nothing in this class calls it.
     */
    fun trackScreenView() {
        tracker.track(PasswordChangePageEvent.instance)
    }

    /**
     * Declared above the init block so it is assigned before init uses it, because Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val passwordStrengthMeter: ScreenController = passwordStrengthMeterComponent

    /**
     * Sets the registration check strategy, then starts two child coroutines in viewModelScope
     * that collect in parallel and stop when that scope is cancelled. Each state emission rewrites
     * newPasswordQuality, and each progress emission is tracked under the ChangePassword view
     * type.
     */
    init {
        passwordStrengthMeter.setListener(CheckStrategy.RegistrationStrategy)
        viewModelScope.launch {
            launch {
                passwordStrengthMeter.state.collect {
                    setViewState(viewState.copy(newPasswordQuality = it))
                }
            }
            launch {
                passwordStrengthMeter.progress.collect {
                    trackStrength(it, ChangePasswordViewType.ChangePassword)
                }
            }
        }
    }
}
