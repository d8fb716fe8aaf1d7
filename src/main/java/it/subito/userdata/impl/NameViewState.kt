/*
 * Carries the typed name and an optional string-resource error for display.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes

data class NameViewState(
    val value: String = "",
    @StringRes val errorResId: Int? = null,
)
