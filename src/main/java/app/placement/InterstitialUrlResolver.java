/*
 * Resolves a String from a destination and a page placement, with both arguments required to be
 * non-null.
 */
package app.placement;

import app.ads.Destination;
import app.ads.banner.PagePlacement;

import org.jetbrains.annotations.NotNull;

public interface InterstitialUrlResolver {
    String resolve(@NotNull Destination destination, @NotNull PagePlacement pagePlacement);
}
