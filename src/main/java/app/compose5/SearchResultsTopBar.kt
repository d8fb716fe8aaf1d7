/*
 * Draws a search-results header: a back arrow button followed by a large text field holding the
 * current query, placed side by side in one row inside a column. It keeps no state of its own. The
 * caller passes in the query and the active flag and handles both the back tap and the field tap,
 * so navigation and focus behaviour live with the caller.
 */
package app.compose5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.FieldSize
import app.ui.compose.TrailingIndicator
import components.cactusTextField
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

/**
 * query is nullable and goes to the field unchanged, together with a hint string from resources.
 */
@Composable
fun SearchResultsTopBar(
    query: String?,
    isActive: Boolean,
    onBackClick: () -> Unit,
    onTextFieldClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter =  painterResource(id = R.drawable.arrow_back),
                    contentDescription = null,
                    modifier = Modifier.weight(1f),
                    tint = LocalColors.current.iconPrimary
                )
            }

            // isActive picks the trailing icon: true uses ic_cancel_circle and false uses
            // ic_cancel. Any tap on the field goes to onTextFieldClick. The end padding keeps the
            // field inset from the row's trailing edge.
            cactusTextField(
                modifier = Modifier.padding(end = Dimensions.spacingMd),
                value = query,
                hint = stringResource(R.string.search_initial),
                trailingIndicator = TrailingIndicator.WithIcon(
                    icon = if (isActive) R.drawable.ic_cancel_circle else R.drawable.ic_cancel
                ),
                size = FieldSize.Large,
                onClick = onTextFieldClick
            )
        }
    }
}
