/*
 * Suspending check that yields either a ViewState2 or a PasswordStrength.
 */
package compose

import app.core.Either

interface PasswordChecker {

  suspend fun check(passwordParams: PasswordParams): Either<ViewState2, PasswordStrength>
}
