package it.subito.adv.impl.banners.templatenative

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

open class TemplateNativeAdvView(context: Context) : FrameLayout(context) {

    private var nativeAd: NativeAd? = null

    /**
     * Full width and content height. Clickable so taps reach the ad.
     */
    init {
        layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isClickable = true
    }

    /**
     * The held ad, if it is a different one, is destroyed before the new one is kept, so each view
     * holds at most one live ad.
     */
    protected fun replaceNativeAd(nativeAd: NativeAd) {
        if (this.nativeAd !== nativeAd) this.nativeAd?.destroy()
        this.nativeAd = nativeAd
    }

    fun clearAds() {
        nativeAd?.destroy()
        removeAllViews()
    }
}
