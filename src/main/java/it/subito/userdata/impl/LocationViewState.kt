/*
 * Holds a chosen town and an optional string-resource error for display.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes
import search3.TownLocation

data class LocationViewState(
    val value: TownLocation? = null,
    @StringRes val errorResId: Int? = null,
)
