/*
 * Model state with no fields; instances carry no data, so any two are interchangeable.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class RecoverPasswordModelState {}
