/*
 * Contract for building a ListingNativeAdvView from an Android Context, a Google Mobile Ads
 * NativeAd and its TargetingData.
 */
package app.adv2;

import ad.targeting.TargetingData;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import it.subito.adv.impl.banners.templatenative.ListingNativeAdvView;

import org.jetbrains.annotations.NotNull;

public interface NativeAdViewFactory2 {
    ListingNativeAdvView createView(
            @NotNull Context context,
            @NotNull NativeAd nativeAd,
            @NotNull TargetingData targetingData);
}
