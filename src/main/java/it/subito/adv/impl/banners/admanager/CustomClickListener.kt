/*
 * Forwards Ad Manager custom-format click events to the banner, passing on only the click
 * identifier.
 */
package it.subito.adv.impl.banners.admanager

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

internal class CustomClickListener(private val banner: BranoTixMiveVio) :
    NativeCustomFormatAd.OnCustomClickListener {

    override fun onCustomClick(
        ad: NativeCustomFormatAd,
        clickId: String
    ) {
        banner.handleCustomClick(clickId)
    }
}
