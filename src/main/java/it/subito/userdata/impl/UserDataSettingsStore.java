/*
 * MVI view model typed on the settings view state and view intents.
 */
package it.subito.userdata.impl;

import app.mvi.MviViewModel;

public interface UserDataSettingsStore extends MviViewModel<UserDataSettingsViewState, Object, UserDataSettingsViewIntent> {
}
