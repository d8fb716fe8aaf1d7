/*
 * One-off effects the login screen emits for the view to act on. They close the screen, open the
 * two-factor, registration, password-recovery or password-expired flows with the data they carry,
 * or show a string-resource message.
 */
package it.subito.login.impl

import android.content.Intent
import androidx.annotation.StringRes
import app.auth3.InputTwoFactorAuth
import app.mvi.MviEffect

public sealed class LoginViewEffect : MviEffect {

    public data class Close(val canceled: Boolean, val navigateUp: Boolean) : LoginViewEffect()

    public data class OpenTwoFactorAuth(
        val input: InputTwoFactorAuth
    ) : LoginViewEffect()

    public data class OpenRegistration(val intent: Intent) : LoginViewEffect()

    public data class OpenRecoverPassword(val intent: Intent) : LoginViewEffect()

    public data class ShowMessage(@StringRes val message: Int) : LoginViewEffect()

    public data class OpenPasswordExpired(val intent: Intent) : LoginViewEffect()
}
