/*
 * Declares how a dynamic-height search ad request is built from a keyword, a label, the vertical,
 * the placement and a boolean fallback flag; only the vertical and placement are marked non-null.
 */
package it.subito.adv.impl.banners.adsense;

import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest;

import app.ads.banner.AdPlacement;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface AdSenseRequestFactory {
    DynamicHeightSearchAdRequest createRequest(String keyword, String label, @NotNull Vertical vertical, @NotNull AdPlacement adPlacement, boolean fallback);
}
