/*
 * Empty class with no state, produced by FavoriteBlockFactory.
 */
package it.subito.addetail.impl.ui.blocks.favorite;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FavoriteBlockSpec {}
