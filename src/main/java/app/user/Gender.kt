/*
 * Gender of a user; UserData defaults to UNDEFINED when none is given.
 */
package app.user

enum class Gender {
    UNDEFINED, MALE, FEMALE
}
