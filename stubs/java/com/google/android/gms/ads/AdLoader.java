// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every request ends in no fill, unlike the SDK, which sends the request to its ad server.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.answerNoFill(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped, unlike the SDK, which calls it with each native ad it loads.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                                         NativeCustomFormatAd.OnCustomClickListener clickListener) {
            return this;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
