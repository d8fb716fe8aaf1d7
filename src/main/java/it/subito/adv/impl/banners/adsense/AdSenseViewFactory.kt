/*
 * Creates the search ad view for a unit id and the vertical LinearLayout that shows it. The ad
 * view is on top, with a centred caption-style text from a string resource below it, separated by
 * the medium spacing token as its top margin. AdSenseBanner returns this container from getView.
 */
package it.subito.adv.impl.banners.adsense

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.search.SearchAdView
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import it.subito.common.ui.widget.CactusTextView
import resources.ResourcesProvider

internal class AdSenseViewFactory(
    private val resourcesProvider: ResourcesProvider
) : SearchAdViewFactory {

    override fun createSearchAdView(context: Context, unitId: String): SearchAdView {
        return SearchAdView(context).apply {
            adSize = AdSize.SEARCH
            adUnitId = unitId
        }
    }

    /**
     * The context and resources are taken from the banner view, so the label is styled from the
     * same resources the ad view uses.
     */
    override fun createContainer(bannerView: SearchAdView): LinearLayout {
        val context = bannerView.context
        val viewResources = bannerView.resources

        val topTextView = CactusTextView(context).apply {
            setTextStyle(CactusTextView.TextStyle.CAPTION2)
            setFontWeight(CactusTextView.FontWeight.BOOK)
            setTextColor(viewResources.toCactusColors().primaryTextColor)
            gravity = Gravity.CENTER_HORIZONTAL
            text = resourcesProvider.getString(R.string.ad_provider_string_by_google)
        }
        val textParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = viewResources.toSpacings.medium
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bannerView)
            addView(topTextView, textParams)
        }
    }
}
