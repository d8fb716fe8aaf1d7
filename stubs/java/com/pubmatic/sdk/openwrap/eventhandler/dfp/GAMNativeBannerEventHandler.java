// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.eventhandler.dfp;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.pubmatic.sdk.openwrap.banner.POBBannerEventHandler;

/** The Ad Manager side of a banner that may also be served as a native or custom-format ad. */
public class GAMNativeBannerEventHandler extends POBBannerEventHandler {
    private GAMConfigListener configListener;
    private NativeAdListener nativeAdListener;
    private String customFormatId;
    private NativeCustomFormatAdListener customFormatAdListener;
    private NativeCustomFormatAd.OnCustomClickListener customClickListener;

    public GAMNativeBannerEventHandler(Context context, String adUnitId, AdSize... adSizes) {
        super(context, adUnitId, adSizes);
    }

    public void setConfigListener(GAMConfigListener configListener) {
        this.configListener = configListener;
    }

    public void configureNativeAd(NativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void configureNativeCustomFormatAd(String formatId, NativeCustomFormatAdListener listener,
                                              NativeCustomFormatAd.OnCustomClickListener clickListener) {
        customFormatId = formatId;
        customFormatAdListener = listener;
        customClickListener = clickListener;
    }

    public interface NativeAdListener {
        void onAdReceived(NativeAd nativeAd);

        default void onAdClicked(NativeAd nativeAd) {
        }
    }

    public interface NativeCustomFormatAdListener {
        void onAdReceived(NativeCustomFormatAd nativeCustomFormatAd);
    }
}
