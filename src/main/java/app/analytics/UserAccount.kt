/*
 * Sealed set of signed-in account kinds, each with a user id; Facebook also carries the Facebook
 * account id that LoginSuccessEvent reports.
 */
package app.analytics

sealed class UserAccount {
    abstract val userId: String

    data class Standard(override val userId: String) : UserAccount() {
        override fun toString(): String = "Subito(userId=$userId)"
    }
    data class Google(override val userId: String) : UserAccount()

    data class Facebook(
        override val userId: String,
        val facebookAccountId: String,
    ) : UserAccount()
}
