/*
 * Immutable header data for one ad: its location, postalDate, images, title, categoryId, and a
 * price string that may be null.
 */
package it.subito.promote.impl.talvitec

import androidx.compose.runtime.internal.StabilityInferred
import ads2.AdImage
import search3.Location2
import java.util.Date

@StabilityInferred(parameters = 0)
data class AdHeaderModel(
    val location: Location2,
    val postalDate: Date,
    val images: List<AdImage>,
    val title: String,
    val price: String?,
    val categoryId: String,
)
