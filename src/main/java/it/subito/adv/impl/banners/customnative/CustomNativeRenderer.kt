/*
 * Contract for rendering a custom format ad into a view, where null means nothing to show, plus
 * per-targeting answers for how many items to load and which format label applies.
 */
package it.subito.adv.impl.banners.customnative

import android.content.Context
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import ad.targeting.TargetingData

interface CustomNativeRenderer {

    suspend fun renderCustomNativeAdv(
        context: Context,
        customFormatAd: NativeCustomFormatAd,
        targetingData: TargetingData,
        itemsToLoad: Int
    ): CustomNativeAdvView?

    fun getItemCount(targetingData: TargetingData): Int

    fun getLabel(targetingData: TargetingData): String
}
