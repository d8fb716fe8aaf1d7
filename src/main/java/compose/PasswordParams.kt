/*
 * Input to a password check: the password, a strategy, and user words.
 */
package compose

data class PasswordParams(
  val password: String,
  val checkStrategy: CheckStrategy,
  val userWords: List<String>
)
