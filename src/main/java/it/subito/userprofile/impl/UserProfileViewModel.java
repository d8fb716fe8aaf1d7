/*
 * Binds the MVI view model contract to the profile screen's state, effect and intent types, adding
 * no members.
 */
package it.subito.userprofile.impl;

import app.mvi.MviViewModel;

public interface UserProfileViewModel extends MviViewModel<UserProfileViewState, UserProfileEffect, UserProfileViewIntent> {
}
