/*
 * Turns each one-shot view intent into a change of the model's view state or into a launched model
 * action. Each state change reads model.viewState, copies the form with one field changed and
 * writes the whole state back. Save, retry and presence actions run in the model's viewModelScope,
 * so onChanged returns before they finish.
 */
package it.subito.userdata.impl

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import kotlinx.coroutines.launch
import app.mvi.viewState

class ViewIntentObserver(
    private val model: UserDataSettingsModelImpl
) : Observer<OneShotValue<UserDataSettingsViewIntent>> {

    override fun onChanged(it: OneShotValue<UserDataSettingsViewIntent>) {
        // consume() supplies the intent, and a null result falls to the last branch, which does
        // nothing.
        when (val intent = it.consume()) {
            is UserDataSettingsViewIntent.NameChanged -> {
                val viewState = model.viewState
                // A fresh NameViewState is built from the new value alone, and the other form
                // fields are kept as they are.
                model.viewState = viewState.copy(form = viewState.form.copy(
                    name = NameViewState(value = intent.newValue)
                ))
            }
            is UserDataSettingsViewIntent.GenderChanged -> {
                val viewState = model.viewState
                model.viewState = viewState.copy(form = viewState.form.copy(
                    gender = GenderViewState(value = intent.newValue)
                ))
            }
            is UserDataSettingsViewIntent.OnSaveClick -> with(model) {
                // with(model) puts viewModelScope in scope as the model's coroutine scope; the
                // save itself runs later in a coroutine.
                viewModelScope.launch { model.onSaveRequested() }
            }
            // OnDateClick and OnDismissPicker are matched as objects, without is, and only switch
            // the datePickerDialog flag.
            UserDataSettingsViewIntent.OnDateClick -> {
                val viewState = model.viewState
                model.viewState = viewState.copy(form = viewState.form.copy(
                    datePickerDialog = true
                ))
            }
            is UserDataSettingsViewIntent.OnDatePick -> {
                val viewState = model.viewState
                // Picking a date stores the millis, closes the dialog and, because a fresh
                // DateOfBirthViewState is built, clears any earlier birthdate error.
                model.viewState = viewState.copy(form = viewState.form.copy(
                    birthdate = DateOfBirthViewState(value = intent.millis),
                    datePickerDialog = false
                ))
            }
            UserDataSettingsViewIntent.OnDismissPicker -> {
                val viewState = model.viewState
                model.viewState = viewState.copy(form = viewState.form.copy(
                    datePickerDialog = false
                ))
            }
            is UserDataSettingsViewIntent.OnRetryClick -> with(model) {
                viewModelScope.launch { model.loadUserData() }
            }
            is UserDataSettingsViewIntent.OnPresenceClick -> with(model) {
                viewModelScope.launch { model.togglePresence() }
            }
            is UserDataSettingsViewIntent.OnFavoritesSystemMessageClick -> {
                val viewState = model.viewState
                val systemMessageViewState = viewState.form.favoritesSystemMessage
                // The favorites toggle flips only when Enabled. The new Enabled is built with no
                // errorResId, so any earlier error is dropped; a Disabled message stays as it is.
                if (systemMessageViewState is SystemMessageState.Enabled) {
                    model.viewState = viewState.copy(form = viewState.form.copy(
                        favoritesSystemMessage = SystemMessageState.Enabled(value = !systemMessageViewState.value)
                    ))
                }
            }
            is UserDataSettingsViewIntent.GeoSelected -> {
                val viewState = model.viewState
                // The selected value replaces the location field as a new LocationViewState.
                model.viewState = viewState.copy(form = viewState.form.copy(
                    location = LocationViewState(value = intent.value)
                ))
            }
            // Nothing to handle
            null -> Unit
        }
    }
}
