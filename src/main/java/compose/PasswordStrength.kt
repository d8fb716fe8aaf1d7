/*
 * Check result holding an acceptance flag, a quality level and a score.
 */
package compose

data class PasswordStrength(
  val accepted: Boolean,
  val quality: PasswordQuality,
  val score: Float
)
