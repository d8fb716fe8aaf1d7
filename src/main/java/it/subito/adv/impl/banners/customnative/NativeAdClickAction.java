/*
 * Wraps a native custom-format ad as a no-argument callback that reports a click to the ad each
 * time it is invoked, and returns Unit so it fits Kotlin function types.
 */
package it.subito.adv.impl.banners.customnative;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NativeAdClickAction implements Function0 {
    public final NativeCustomFormatAd ad;

    public NativeAdClickAction(NativeCustomFormatAd nativeCustomFormatAd) {
        this.ad = nativeCustomFormatAd;
    }

    @Override
    public final Object invoke() {
        // Reports a click on the ad's "3011" asset
        this.ad.performClick("3011");
        return Unit.INSTANCE;
    }
}
