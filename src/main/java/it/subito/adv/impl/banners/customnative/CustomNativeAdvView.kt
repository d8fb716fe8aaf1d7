/*
 * A full-width, content-height clickable container that holds the native ad bound to it and
 * destroys it when another ad is bound or the view is cleared.
 */
package it.subito.adv.impl.banners.customnative

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

open class CustomNativeAdvView(context: Context) : FrameLayout(context) {

    private var nativeAd: NativeCustomFormatAd? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        isClickable = true
    }

    // Destroys the previously bound ad before keeping the new one.
    fun bindAd(customFormatAd: NativeCustomFormatAd) {
        nativeAd?.destroy()
        nativeAd = customFormatAd
    }

    /**
     * Removes the hosted content and destroys the bound ad, if any.
     */
    fun clear() {
        removeAllViews()
        nativeAd?.destroy()
    }
}
