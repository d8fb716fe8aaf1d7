// Stand-in for the Google Mobile Ads SDK's NativeAdView (play-services-ads; the registry serves no version with
// the nativead package). A plain FrameLayout that holds the ad's views; it shows no ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
