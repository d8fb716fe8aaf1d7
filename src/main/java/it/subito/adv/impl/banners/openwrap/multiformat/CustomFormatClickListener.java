/*
 * Adapts the Google Mobile Ads custom-click callback for native custom-format ads by forwarding
 * each click, with the ad and the clicked asset name, to the owning OpenWrapAdvMultiFormat.
 */
package it.subito.adv.impl.banners.openwrap.multiformat;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatClickListener implements NativeCustomFormatAd.OnCustomClickListener {
    public final OpenWrapAdvMultiFormat owner;

    public CustomFormatClickListener(OpenWrapAdvMultiFormat openWrapAdvMultiFormat) {
        owner = openWrapAdvMultiFormat;
    }

    @Override
    public final void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String assetName) {
        // Nothing is filtered here, so every asset click reaches onUrlClicked.
        owner.onUrlClicked(nativeCustomFormatAd, assetName);
    }
}
