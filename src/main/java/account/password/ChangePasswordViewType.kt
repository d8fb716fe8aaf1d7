/*
 * Tells the change-password screen apart from its confirmation screen for tracking events.
 */
package account.password

enum class ChangePasswordViewType {
    ChangePassword,
    ChangePasswordConfirmation
}
