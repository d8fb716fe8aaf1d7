/*
 * Evaluates the two-factor toggle, then calls performLogin with the config's tokenEnabled flag.
 */
package it.subito.login.impl

import di.factories.TwoFactorAuthToggle

internal suspend fun LoginModelImpl.loginCoroutine(
    email: String,
    password: String
) {
    val twoFactorAuthConfig = twoFactorAuthToggle.evaluate() as TwoFactorAuthToggle.TwoFactorAuthConfig

    performLogin(email, password, twoFactorAuthConfig.tokenEnabled)
}
