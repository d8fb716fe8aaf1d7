/*
 * Carries an optional category facet, read from the JSON key category_facet, null when absent.
 */
package it.subito.search.api.models.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Extra(
    @SerialName("category_facet")
    val categoryFacet: CategoryFacet? = null,
): Parcelable
