/*
 * Wraps an optional map from category key to integer value, serializable and parcelable.
 */
package it.subito.search.api.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CategoryFacet(
    val category: Map<String, Int>? = null
) : Parcelable
