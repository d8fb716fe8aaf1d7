/*
 * Holds the text, sponsor, media and icon read from a loaded native ad, along with the ad itself
 * for rendering.
 */
package app.adv2

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd

data class ListingNativeAdvData(
        val title: String,
        val summary: String,
        val sponsor: String?,
        val mediaContent: MediaContent?,
        val iconDrawable: Drawable?,
        val nativeAd: NativeAd
)
