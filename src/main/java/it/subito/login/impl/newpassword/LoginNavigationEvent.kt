/*
 * Navigation effects: either nothing to do, or launching login with an Intent.
 */
package it.subito.login.impl.newpassword

import android.content.Intent
import app.mvi.MviEffect

internal sealed class LoginNavigationEvent : MviEffect {
    object Idle : LoginNavigationEvent()
    data class StartLogin(val intent: Intent) : LoginNavigationEvent()
}
