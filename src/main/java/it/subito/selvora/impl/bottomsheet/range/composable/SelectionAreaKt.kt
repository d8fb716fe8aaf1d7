/*
 * Draws a full-width band whose height comes from a dimension resource, filled with the theme
 * background and framed by two divider lines.
 */
@file:JvmName("SelectionAreaKt")

package it.subito.selvora.impl.bottomsheet.range.composable

import app.ui.theme.CactusThemeValues
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import it.subito.selvora.impl.R

@Composable
internal fun SelectionArea(modifier: Modifier) {
    // The caller's modifier is applied first and the size and background are added after it.
    // SpaceBetween with exactly two children puts one divider at the top edge and the other at the
    // bottom edge, leaving the rest of the height empty between them.
    Column(
        modifier = modifier
            .height(dimensionResource(R.dimen.area_selection_height))
            .fillMaxWidth()
            .background(CactusThemeValues.colors.background),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            color = CactusThemeValues.colors.divider
        )
        HorizontalDivider(
            color = CactusThemeValues.colors.divider
        )
    }
}
