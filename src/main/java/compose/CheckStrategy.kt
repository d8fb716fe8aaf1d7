package compose

/**
 * Strategy carried by PasswordParams; RegistrationStrategy is its only value.
 */
enum class CheckStrategy {
  RegistrationStrategy
}
