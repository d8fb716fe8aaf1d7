package app.auth

import app.auth.AuthIntentFactory.SignupMethod

/**
 * Exhaustive when: a new SignupMethod fails compilation until mapped here.
 */
fun SignupMethod.toAnalyticsName() = when (this) {
  SignupMethod.Email -> "email"
  SignupMethod.GoogleSignup -> "social_google"
  SignupMethod.FacebookSignup -> "social_facebook"
}
