/*
 * User actions sent to the model: three click intents without data, and EmailInserted carrying the
 * field text.
 */
package it.subito.login.impl.recoverpassword

import app.mvi.ViewIntent

sealed class RecoverPasswordViewIntent : ViewIntent {
    object CloseClick: RecoverPasswordViewIntent()
    object ConfirmClick: RecoverPasswordViewIntent()
    object OpenMailClick: RecoverPasswordViewIntent()
    data class EmailInserted(val email: String): RecoverPasswordViewIntent()
}
