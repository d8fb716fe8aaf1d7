/*
 * User profile data; only name is required, and the rest defaults to null or UNDEFINED.
 */
package app.user

import search3.TownLocation

data class UserData(
    val name: String,
    val birthdate: Long? = null,
    val gender: Gender = Gender.UNDEFINED,
    val location: TownLocation? = null
)
