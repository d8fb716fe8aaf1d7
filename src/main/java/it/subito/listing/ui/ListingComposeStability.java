/*
 * Empty class that carries only a Compose @StabilityInferred marker with parameters set to 1.
 */
package it.subito.listing.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ListingComposeStability {
}
