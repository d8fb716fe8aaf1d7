package app.auth

import app.auth.AuthIntentFactory.SignupMethod
import app.social.login.SocialProvider
import com.oblera.shared.events.schema.objects.LoginMetadata

/**
 * Exhaustive when: a new SignupMethod fails compilation until mapped here.
 */
fun SignupMethod.toAnalyticsName() = when (this) {
  SignupMethod.Email -> "email"
  SignupMethod.GoogleSignup -> "social_google"
  SignupMethod.FacebookSignup -> "social_facebook"
}

/**
 * Email sign-up is a standard login, the others are social logins.
 */
fun SignupMethod.toLoginType(): LoginMetadata.LoginType = when (this) {
  SignupMethod.Email -> LoginMetadata.LoginType.Standard
  SignupMethod.GoogleSignup, SignupMethod.FacebookSignup -> LoginMetadata.LoginType.Social
}

/**
 * The social provider's name, null for email sign-up.
 */
fun SignupMethod.toLoginSocialType(): String? = when (this) {
  SignupMethod.Email -> null
  SignupMethod.GoogleSignup -> SocialProvider.Google.socialName
  SignupMethod.FacebookSignup -> SocialProvider.Facebook.socialName
}
