/*
 * Closed set of intents the settings screen sends to its store. Data classes carry a new name,
 * gender, picked date in milliseconds or chosen town. Singleton objects stand for clicks on save,
 * retry, presence, the date field and the favorites message, and for dismissing the picker.
 */
package it.subito.userdata.impl

import search3.TownLocation
import app.mvi.ViewIntent
import app.user.Gender

sealed class UserDataSettingsViewIntent : ViewIntent {

    data class GenderChanged(val newValue: Gender) : UserDataSettingsViewIntent()

    data class GeoSelected(val value: TownLocation) : UserDataSettingsViewIntent()

    data class NameChanged(val newValue: String) : UserDataSettingsViewIntent()

    object OnDateClick : UserDataSettingsViewIntent()

    data class OnDatePick(val millis: Long) : UserDataSettingsViewIntent()

    object OnDismissPicker : UserDataSettingsViewIntent()

    object OnFavoritesSystemMessageClick : UserDataSettingsViewIntent()

    object OnPresenceClick : UserDataSettingsViewIntent()

    object OnRetryClick : UserDataSettingsViewIntent()

    object OnSaveClick : UserDataSettingsViewIntent()
}
