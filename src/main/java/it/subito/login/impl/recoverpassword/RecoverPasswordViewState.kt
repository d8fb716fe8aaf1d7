/*
 * Immutable state for the password recovery screen: idle on the EMAIL step, with no error and the
 * button disabled.
 */
package it.subito.login.impl.recoverpassword

import app.mvi.ViewState2

data class RecoverPasswordViewState(
    val loading: Boolean = false,
    val mode: RecoverPasswordStep = RecoverPasswordStep.EMAIL,
    val error: Int? = null,
    val buttonEnabled: Boolean = false,
    val email: String = "",
) : ViewState2
