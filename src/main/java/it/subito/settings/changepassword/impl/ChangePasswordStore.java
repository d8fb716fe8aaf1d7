/*
 * Types the change password view model as an MVI view model over its state, effect and intent
 * classes.
 */
package it.subito.settings.changepassword.impl;

import app.mvi.MviViewModel;

public interface ChangePasswordStore extends MviViewModel<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent> {}
