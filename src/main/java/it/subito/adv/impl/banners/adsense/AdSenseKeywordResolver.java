/*
 * Declares how the keyword for an AdSense request is chosen from the vertical, the ad placement
 * and the search query, which is the only parameter not marked non-null.
 */
package it.subito.adv.impl.banners.adsense;

import app.ads.banner.AdPlacement;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface AdSenseKeywordResolver {
    String resolveKeyword(@NotNull Vertical vertical, @NotNull AdPlacement adPlacement, String query);
}
