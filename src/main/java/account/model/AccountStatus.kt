/*
 * The two possible account states: active, or not yet verified.
 */
package account.model

enum class AccountStatus {
    ACTIVE,
    UNVERIFIED
}
