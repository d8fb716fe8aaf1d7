/*
 * Immutable value holding a seller id, a date and a name.
 */
package badge

import java.util.Date

data class CyleRen(
    val sellerId: String,
    val date: Date,
    val name: String,
)
