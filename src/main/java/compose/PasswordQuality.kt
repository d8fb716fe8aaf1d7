/*
 * Four quality levels, declared in order from Bad to Strong.
 */
package compose

enum class PasswordQuality {
  Bad, Weak, Good, Strong
}
