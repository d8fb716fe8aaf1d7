/*
 * Picks the AdSense style id for a banner. In night mode the dark style config is preferred when
 * present, otherwise the regular one is used. The vertical's entry is chosen, falling back to the
 * Subito entry, and the result is null when no config exists.
 */
package it.subito.adv.impl.banners.adsense

import adv.toggles.AdSenseBannerConfiguration
import app.ads.selectByVertical
import app.toggle.NightModeProvider
import it.subito.vertical.api.Vertical

internal class NightModeStyleIdProvider(
    private val nightModeProvider: NightModeProvider,
) : AdSenseLabelResolver {

    override fun resolveLabel(
        vertical: Vertical,
        config: AdSenseBannerConfiguration
    ): String? {
        val styleIdConfig = if (nightModeProvider.isNightModeEnabled()) {
            config.darkModeStyleId ?: config.styleId
        } else {
            config.styleId
        }
        return styleIdConfig?.run {
            selectByVertical(vertical) ?: selectByVertical(Vertical.Subito)
        }
    }
}
