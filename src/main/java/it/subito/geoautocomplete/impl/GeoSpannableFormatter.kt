/*
 * Builds the styled text for one `Geo` row, picking the most specific available level in the order
 * town, city, region, with a no-location text when none is set. The chosen string is colored brand
 * up to a computed index and primary after it, and the first case-insensitive match of the query
 * is set bold.
 */
package it.subito.geoautocomplete.impl

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import app.ui3.getFontBold
import cactus.tokens.toCactusColors
import it.subito.networking.models.geo.Geo
import java.util.Locale

object GeoSpannableFormatter {

    fun formatGeo(context: Context, geo: Geo?, query: String): SpannableString {
        return buildGeoText(context, geo, query)
    }

    private fun buildGeoText(context: Context, geo: Geo?, query: String): SpannableString {
        val town = geo?.town
        val city = geo?.city
        val originalRegion = geo?.originalRegion
        val region = geo?.region

        val spannable: SpannableString = when {
            town != null -> {
                val locationText =
                    context.getString(R.string.geoAutocomplete_item_locationWithTown, town.value, city!!.shortName)
                // Highlights through the first ')'; if there is none, `indexOf` gives -1, the
                // brand span covers 0..0 and the whole text stays primary.
                createHighlightedText(context, locationText.indexOf(')'), locationText, query)
            }
            city != null -> {
                val locationText = context.getString(R.string.geoAutocomplete_item_locationWithCity, city.value)
                // The brand span ends one character past the name's length; a null name gives
                // length 0, so only the first character is brand-colored.
                createHighlightedText(context, city.value?.length ?: 0, locationText, query)
            }
            region != null -> {
                // An `originalRegion`, when present, is shown instead of `region`, using a
                // different string resource.
                if (originalRegion != null) {
                    val locationText = context.getString(
                        R.string.androidu_geoAutocomplete_item_locationWithRegion,
                        originalRegion.value
                    )
                    createHighlightedText(context, originalRegion.value?.length ?: 0, locationText, query)
                } else {
                    val locationText = context.getString(R.string.geoAutocomplete_item_locationWithRegion, region.value)
                    createHighlightedText(context, region.value?.length ?: 0, locationText, query)
                }
            }
            else -> {
                SpannableString(context.getString(R.string.geoAutocomplete_item_noLocation))
            }
        }

        return spannable
    }

    /**
     * The split point is `highlightEnd + 1`, exclusive for the brand span and inclusive for the
     * primary one.
     */
    private fun createHighlightedText(context: Context, highlightEnd: Int, text: String, query: String): SpannableString {
        val spannable = SpannableString(text)

        spannable.setSpan(
            ForegroundColorSpan(context.resources.toCactusColors().brand),
            0,
            highlightEnd + 1,
            0
        )
        spannable.setSpan(
            ForegroundColorSpan(context.resources.toCactusColors().primaryTextColor),
            highlightEnd + 1,
            text.length,
            0
        )

        val lowerCaseText = text.lowercase(Locale.getDefault())
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        // An empty query matches at 0 and yields a zero-length bold span, so nothing is bolded.
        val start = lowerCaseText.indexOf(lowerCaseQuery)

        if (start >= 0) {
            spannable.setSpan(TypefaceSpan(context.getFontBold()), start, start + query.length, 0)
        }

        return spannable
    }
}
