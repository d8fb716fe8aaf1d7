/*
 * A user's public name plus a picture that may be null.
 */
package app.user

data class PublicUserData(
    val name: String,
    val picture: String?
)
