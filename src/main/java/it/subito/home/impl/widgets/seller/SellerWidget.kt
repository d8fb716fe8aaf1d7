/*
 * Holds the resolved seller widget content, built once by the model and read by the view on each
 * state.
 */
package it.subito.home.impl.widgets.seller

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SellerWidget(
    val isEnabled: Boolean,
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val buttonText: String,
    val buttonUrl: String,
)
