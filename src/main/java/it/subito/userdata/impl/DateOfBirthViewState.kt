/*
 * Holds the date-of-birth field, as a Long, with an optional error string resource.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes

data class DateOfBirthViewState(
    val value: Long? = null,
    @StringRes val errorResId: Int? = null
)
