/*
 * Runs the public-name dialog as an MVI model. View intents arrive through viewIntentObserver and
 * change the view state. A save click runs client validation first and only then launches a save
 * in viewModelScope. The save either closes the dialog with the saved name, shows a backend
 * validation error on the name field, or emits Cancelled for any other failure.
 */
package it.subito.userdata.impl.publicname

import app.mvi.setViewState
import app.mvi.emitSideEffect
import app.mvi.viewState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.mvi.MviViewModel
import app.mvi.MviModelImpl as MviViewModelImpl
import app.user.RegistrationError
import app.user.UserData
import app.user.UserDataRepository
import it.subito.userdata.impl.NameValidator
import it.subito.userdata.impl.NameViewState
import it.subito.userdata.impl.UserDataFormViewState
import it.subito.userdata.impl.UserDataReducer
import kotlinx.coroutines.launch

class UserPublicNameDialogModelImpl(
    private val repository: UserDataRepository,
    private val userDataFormClientValidator: NameValidator,
    private val userDataFormBackendValidator: UserDataReducer,
) : ViewModel(), UserPublicNameViewModel,
    MviViewModel<UserPublicNameDialogViewState, UserPublicNameDialogSideEffect, UserPublicNameDialogViewIntent> by MviViewModelImpl(
        UserPublicNameDialogViewState(),
        false
    ) {


    private val intentsObserver = Observer<OneShotValue<UserPublicNameDialogViewIntent>> {
        // Each intent is taken out of its one-shot wrapper with consume(); a null result goes to
        // the no-op branch.
        when (val action = it.consume()) {
            is UserPublicNameDialogViewIntent.NameChanged -> {
                // An unchanged text is skipped; otherwise the whole NameViewState is replaced by
                // one built from only the new text.
                if (viewState.name.value != action.newValue) {
                    setViewState(viewState.copy(name = NameViewState(action.newValue)))
                }
            }

            is UserPublicNameDialogViewIntent.OnSaveClick -> {
                // The validator checks a form state built from the current name; Left carries a
                // form state whose name replaces the current one, and no save starts.
                when (val validation =
                    userDataFormClientValidator.validateName(UserDataFormViewState(name = viewState.name))) {
                    is Either.Left -> {
                        setViewState(viewState.copy(name = validation.value.name))
                    }

                    is Either.Right -> {
                        // saveUserData suspends, so it must run in a coroutine, here in
                        // viewModelScope.
                        viewModelScope.launch {
                            saveUserData()
                        }
                    }
                }
            }

            is UserPublicNameDialogViewIntent.OnCancelClick -> {
                viewModelScope.launch {
                    // A null name marks a close without saving, whereas a successful save passes
                    // the saved name.
                    emitSideEffect(UserPublicNameDialogSideEffect.CloseDialog(null))
                }
            }

            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<UserPublicNameDialogViewIntent>>
        get() = intentsObserver

    private suspend fun saveUserData() {
        // Loading stays true for the whole repository call and is cleared after whichever result
        // branch ran.
        setViewState(viewState.copy(loading = true))

        val userData = UserData(name = viewState.name.value)
        when (val result = repository.saveUserData(userData)) {
            is Either.Right -> {
                emitSideEffect(UserPublicNameDialogSideEffect.CloseDialog(viewState.name.value))
            }

            is Either.Left -> {
                when (val error = result.value) {
                    is RegistrationError.ValidationError -> {
                        // The reducer turns the backend validation error into name-field state, so
                        // the dialog stays open and shows it.
                        val formState = userDataFormBackendValidator.reduce(
                            UserDataFormViewState(name = viewState.name), error
                        )
                        setViewState(viewState.copy(name = formState.name))
                    }

                    else -> {
                        // Any other registration error ends the dialog with Cancelled instead of
                        // an inline error.
                        emitSideEffect(UserPublicNameDialogSideEffect.Cancelled)
                    }
                }
            }
        }
        setViewState(viewState.copy(loading = false))
    }

}
