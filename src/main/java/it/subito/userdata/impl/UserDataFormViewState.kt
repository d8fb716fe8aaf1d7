/*
 * Gathers every field of the user-data form, each with its own value and error, plus the
 * date-picker and snackbar flags. The defaults give an empty form with presence and the favorites
 * message disabled.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes

data class UserDataFormViewState(
    val name: NameViewState = NameViewState(),
    val presenceDisplayed: PresenceDisplayState = PresenceDisplayState.Disabled,
    val favoritesSystemMessage: SystemMessageState = SystemMessageState.Disabled,
    val birthdate: DateOfBirthViewState = DateOfBirthViewState(),
    val datePickerDialog: Boolean = false,
    val gender: GenderViewState = GenderViewState(),
    val location: LocationViewState = LocationViewState(),
    @StringRes val snackbarMessage: Int? = null,
)
