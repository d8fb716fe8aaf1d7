/*
 * Stacks two text lines in a padded column, both in the theme's text colour. The first line uses
 * body1, and the location label under it uses the smaller body2.
 */
package it.subito.listing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.R
import search3.AdSearch

/**
 * The search recap above the results: what is searched (the keyword, else the plain search hint)
 * and where.
 */
@Composable
fun AdSearchComposable(adSearch: AdSearch, locationLabel: String, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so anything the caller sets sits outside
    // this spacing.
    Column(modifier = modifier.padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingSm)) {
        Text(
            text = adSearch.keyword ?: stringResource(R.string.search_initial),
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor,
        )
        // The location label is shown as given, with no fallback of its own.
        Text(
            text = locationLabel,
            style = CactusThemeValues.typography.body2,
            color = CactusThemeValues.colors.textColor,
        )
    }
}
