/*
 * Parcelable record of a chosen category, holding its id, name, optional typology info and ad
 * title, and the shouldBlockOnError flag.
 */
package it.subito.adin.impl.categoryselection.search

import android.os.Parcelable
import it.subito.adin.api.renbeto.AdInTypologyInfo
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CategorySuggestionSearchResult(
    val categoryId: String,
    val categoryName: String,
    val typologyInfo: AdInTypologyInfo?,
    val adTitle: String?,
    val shouldBlockOnError: Boolean
) : Parcelable
