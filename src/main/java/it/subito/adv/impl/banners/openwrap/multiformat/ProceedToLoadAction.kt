/*
 * Tells the multi-format banner view to go ahead and load its ad.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

internal class ProceedToLoadAction(
    private val advMultiFormat: OpenWrapAdvMultiFormat
) {

    suspend operator fun invoke() = advMultiFormat.bannerView.proceedToLoadAd()
}
