package it.subito.promote.impl.talvitec

import androidx.compose.runtime.internal.StabilityInferred
import ads2.AdImage
import search.Location
import java.util.Date

/**
 * The price is nullable, so the header must cope with ads that have no price.
 */
@StabilityInferred(parameters = 0)
internal data class AdHeaderModel(
    val location: Location,
    val publicationDate: Date,
    val images: List<AdImage>,
    val title: String,
    val price: String?,
    val categoryId: String,
)
