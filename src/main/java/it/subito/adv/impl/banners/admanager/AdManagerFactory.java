/*
 * Declares the factory that builds the Google Mobile Ads objects used for ad manager banners: ad
 * loader builders and request builders for an ad unit, ad views sized from a list of sizes, and
 * the container that holds a banner. Every method is declared to return a non-null object.
 */
package it.subito.adv.impl.banners.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.ads.banner.AdSize2;

import it.subito.adv.impl.banners.MiveVioContainer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdManagerFactory {
    @NotNull
    AdLoader.Builder createAdLoaderBuilder(@NotNull Context context, @NotNull String adUnitId);

    @NotNull
    AdManagerAdRequest.Builder createAdRequestBuilder();

    @NotNull
    AdManagerAdView createAdView(@NotNull Context context, @NotNull String adUnitId, @NotNull List<? extends AdSize2> sizes);

    @NotNull
    MiveVioContainer createBannerContainer(@NotNull Context context);
}
