package it.subito.common.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import it.subito.R

/** The extra-large icon size, next to the theme's Dimensions.iconLg. */
val iconXl: Dp
    @Composable get() = dimensionResource(R.dimen.icon_xl)
