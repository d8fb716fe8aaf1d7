/*
 * Converts raw string fields from the Lira response into ad-size and custom-native placement
 * types, returning null for values it cannot map.
 */
package it.subito.adv.impl.lira.network

import app.ads.banner.AdSize2
import androidx.annotation.VisibleForTesting
import it.subito.adv.impl.lira.BranoTix

@VisibleForTesting
internal fun parseAdSize(size: String): AdSize2? {
    // Three sizes map to fixed types, and any other value is parsed as "WxH" after lowercasing.
    // For example, "728X90" gives CustomSize(728, 90). "728" or "1x2x3" fail the two-part check,
    // and "ax90" fails toInt, so each returns null.
    return when (size.lowercase()) {
        "320x50" -> AdSize2.BannerSize.INSTANCE
        "320x100" -> AdSize2.LargeBannerSize.INSTANCE
        "300x250" -> AdSize2.MediumRectangleSize.INSTANCE
        else -> {
            size.lowercase()
                .split("x")
                .takeIf { it.size == 2 }
                ?.let {
                    try {
                        AdSize2.CustomSize(it[0].toInt(), it[1].toInt())
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
        }
    }
}

internal fun SlotCustomNative.toBranoTixPlacement(): BranoTix? {
    // An unknown style gives null. The "return null" inside each branch exits the whole function
    // when templateId is missing, so a known style without a template also yields null.
    return when (this.style) {
        "retail_media_item" -> this.templateId.let { templateId ->
            BranoTix.BranoTixItem(templateId ?: return null)
        }

        "retail_media_carousel" -> this.templateId.let { templateId ->
            BranoTix.BranoTixCarousel(templateId ?: return null)
        }

        else -> null
    }
}
