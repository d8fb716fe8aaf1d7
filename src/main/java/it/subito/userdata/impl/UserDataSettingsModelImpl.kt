/*
 * Backs a profile settings screen: creation loads the user's data, presence setting and
 * favorites-message preference into one form, and later calls handle save and presence-toggle
 * requests. All state lives in the delegated MVI view state; each method reads `viewState` and
 * writes a modified copy through `setViewState`. Saving first checks the name on the client, then
 * sends the user data to the repository, then stores the favorites preference on its own. The
 * presence and favorites fields become Disabled when their toggle, the session or the fetch fails,
 * and only Enabled fields are ever written back.
 */
package it.subito.userdata.impl

import app.mvi.viewState
import app.mvi.setViewState
import analytics.events.profile.ProfileSettingsViewEvent
import analytics.events.profile.ShowPresenceClickEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.logging3.LoggingSettings
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.providers.ShowFavoritesMessageToggle
import app.tracking.event.Tracker2
import app.user.RegistrationError
import app.user.UserData
import app.user.UserDataRepository
import di.factories.PresenceToggle
import it.subito.userdata.impl.UserDataSettingsViewState.PageState.CONTENT
import it.subito.userdata.impl.UserDataSettingsViewState.PageState.ERROR
import kotlinx.coroutines.launch
import session.SessionState
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider
import trust.status.TrustRepository

class UserDataSettingsModelImpl(
    private val userDataRepository: UserDataRepository,
    private val trustRepository: TrustRepository,
    private val systemMessagePreferenceRepository: LoggingSettings,
    private val userDataFormClientValidator: NameValidator,
    private val userDataFormBackendValidator: UserDataReducer,
    private val sessionStatusProvider: SessionStatusProvider,
    private val presenceToggle: PresenceToggle,
    private val showFavoritesMessageSwitch: ShowFavoritesMessageToggle,
    private val tracker: Tracker2,
) : ViewModel(),
    UserDataSettingsStore,
    MviViewModel<UserDataSettingsViewState, Any, UserDataSettingsViewIntent> by MviModelImpl<UserDataSettingsViewState, Any, UserDataSettingsViewIntent>(
        UserDataSettingsViewState(),
        false,
    ) {

    init {
        // Runs in `viewModelScope`, so loading stops if the ViewModel is cleared. The view event
        // is tracked only after `loadUserData` returns, which includes its early return on error.
        viewModelScope.launch {
            loadUserData()
            tracker.track(ProfileSettingsViewEvent.instance)
        }
    }

    // Every intent coming from the view goes through ViewIntentObserver, which edits the form or starts a coroutine
    override val viewIntentObserver: Observer<OneShotValue<UserDataSettingsViewIntent>> = ViewIntentObserver(this)

    internal suspend fun loadUserData() {
        val currentViewState = viewState
        // Only the loading flag changes here, so whatever page state was shown before stays
        // visible while the fetch runs.
        setViewState(currentViewState.copy(loading = true))

        val userData: UserData =
            when (val result = userDataRepository.getUserData()) {
                is Either.Left -> {
                    // When the fetch fails, presence and favorites are never queried and the
                    // existing form is left as it is; only the page state and the loading flag
                    // change.
                    setViewState(
                        viewState.copy(pageState = ERROR, loading = false)
                    )
                    return
                }

                is Either.Right -> result.value
            }

        // These lookups run one after the other, and only after user data succeeds. Neither can
        // put the page into ERROR, because each one falls back to Disabled.
        val presenceDisplayed = fetchTrustStatus()
        val systemMessage = resolveFavoritesMessageState()

        val form = UserDataFormViewState(
            name = NameViewState(userData.name),
            presenceDisplayed = presenceDisplayed,
            favoritesSystemMessage = systemMessage,
            birthdate = DateOfBirthViewState(userData.birthdate),
            gender = GenderViewState(userData.gender),
            location = LocationViewState(userData.location),
        )
        // A new state is built instead of a copy, so earlier form edits, field errors and any
        // snackbar message are thrown away on every load.
        setViewState(
            UserDataSettingsViewState(
                pageState = CONTENT,
                loading = false,
                form = form,
            )
        )
    }

    /**
     * Returns Disabled when the switch is off or the stored preference can't be read. For example,
     * switch on and `getLoggingEnabled` returning Right(true) gives Enabled(value = true).
     */
    private suspend fun resolveFavoritesMessageState(): SystemMessageState {
        val switchValue = showFavoritesMessageSwitch.evaluate()
        if (!switchValue) return SystemMessageState.Disabled
        return when (val result = systemMessagePreferenceRepository.getLoggingEnabled()) {
            is Either.Right -> SystemMessageState.Enabled(value = result.value)
            is Either.Left -> SystemMessageState.Disabled
        }
    }

    /**
     * Presence is Enabled only when three gates all pass: the user is logged in, the toggle's
     * `switchEnabled` is set, and the repository call succeeds. Any failed gate gives Disabled.
     */
    private suspend fun fetchTrustStatus(): PresenceDisplayState {
        val sessionStatus = sessionStatusProvider.sessionStatus
        if (!sessionStatus.isLoggedIn) return PresenceDisplayState.Disabled

        val presenceConfig = presenceToggle.evaluate()
        if (!presenceConfig.switchEnabled) return PresenceDisplayState.Disabled

        // The cast depends on `isLoggedIn` being true only for `SessionState.LoggedIn`. For any
        // other state it would throw.
        val userId = (sessionStatus as SessionState.LoggedIn).userId
        return when (val result = trustRepository.getPresenceStatus(userId)) {
            is Either.Left -> PresenceDisplayState.Disabled
            is Either.Right -> PresenceDisplayState.Enabled(value = result.value.presenceEnabled)
        }
    }

    internal suspend fun onSaveRequested() {
        // On Left, the validator returns a form that carries the errors, and that form replaces
        // the current one. No save request is sent.
        when (val result = userDataFormClientValidator.validateName(viewState.form)) {
            is Either.Left -> setViewState(
                viewState.copy(form = result.value)
            )

            is Either.Right -> submitUserData()
        }
        // Runs whatever the name check returned, so the favorites preference is stored even when
        // the user data is rejected.
        saveFavoritesMessage()
    }

    private suspend fun saveFavoritesMessage() {
        val favoritesState =
            viewState.form.favoritesSystemMessage as? SystemMessageState.Enabled ?: return
        val enabled = favoritesState.value
        when (systemMessagePreferenceRepository.setLoggingEnabled(value = enabled)) {
            is Either.Right -> Unit
            is Either.Left -> {
                // On failure, the value the user picked is kept and an error resource is attached
                // for the view.
                setViewState(
                    viewState.copy(
                        form = viewState.form.copy(
                            favoritesSystemMessage = SystemMessageState.Enabled(
                                errorResId = R.string.profile_settings_favorites_system_message_error_message,
                                value = enabled
                            )
                        )
                    )
                )
            }
        }
    }

    private suspend fun submitUserData() {
        // The loading flag is set before the request and cleared at the end, after every branch
        // has run.
        setViewState(viewState.copy(loading = true))
        val form = viewState.form
        // Uses the form's current values, including unsaved edits, rather than the values loaded
        // earlier.
        val userDataToSave = UserData(
            name = form.name.value,
            birthdate = form.birthdate.value,
            gender = form.gender.value,
            location = form.location.value,
        )
        when (val result = userDataRepository.saveUserData(userDataToSave)) {
            is Either.Right -> {
                setViewState(
                    viewState.copy(
                        form = viewState.form.copy(
                            snackbarMessage = R.string.profile_settings_save_success_feedback,
                        )
                    )
                )
            }

            is Either.Left -> {
                // Backend validation errors are mapped onto form fields by the reducer. Any other
                // error shows only a generic snackbar.
                when (result.value) {
                    is RegistrationError.ValidationError -> {
                        val updatedForm = userDataFormBackendValidator.reduce(
                            viewState.form,
                            result.value as RegistrationError.ValidationError,
                        )
                        setViewState(
                            viewState.copy(form = updatedForm)
                        )
                    }

                    else -> {
                        setViewState(
                            viewState.copy(
                                form = viewState.form.copy(
                                    snackbarMessage = R.string.profile_settings_save_generic_error,
                                )
                            )
                        )
                    }
                }
            }
        }
        setViewState(viewState.copy(loading = false))
    }

    /**
     * Returns without doing anything when the user is logged out or when presence isn't Enabled,
     * for example after the toggle or the fetch failed during loading.
     */
    internal suspend fun togglePresence() {
        val sessionStatus = sessionStatusProvider.sessionStatus

        if (!sessionStatus.isLoggedIn) return

        val currentState =
            viewState.form.presenceDisplayed as? PresenceDisplayState.Enabled ?: return
        // For example, a current value of true sends false. The click is tracked with the new
        // value before the request, so it is recorded even if the update fails.
        val newValue = !currentState.value

        tracker.track(ShowPresenceClickEvent(newValue))

        val userId = (sessionStatus as SessionState.LoggedIn).userId
        // On success, the new value is stored and any earlier error is cleared. On failure, the
        // old value is kept and a generic error message is shown.
        when (trustRepository.updatePresenceStatus(userId, newValue)) {
            is Either.Right -> setViewState(
                viewState.copy(
                    form = viewState.form.copy(
                        presenceDisplayed = PresenceDisplayState.Enabled(
                            errorResId = null,
                            value = newValue,
                        ),
                    )
                )
            )

            is Either.Left -> setViewState(
                viewState.copy(
                    form = viewState.form.copy(
                        presenceDisplayed = PresenceDisplayState.Enabled(
                            errorResId = R.string.presence_feedback_generic_error_message,
                            value = currentState.value
                        )
                    )
                ),
            )
        }
    }
}
