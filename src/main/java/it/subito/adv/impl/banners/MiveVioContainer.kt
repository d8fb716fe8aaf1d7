/*
 * Hosts a single banner slot: a vertical layout inflated from its binding, holding a title label
 * and a banner container. Callers swap banner views in with replaceContent, which can first tear
 * down the ad views already there, and destroyAds runs the same teardown on its own. Both
 * inserting a view and changing the label are posted to the view's message queue rather than
 * applied at once.
 */
package it.subito.adv.impl.banners

import app.binding.MiveVioBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import it.subito.adv.impl.banners.customnative.CustomNativeAdvView
import it.subito.adv.impl.banners.templatenative.TemplateNativeAdvView
import viewutils.detachFromParent
import app.ui3.setVisibleOrGone

class MiveVioContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: MiveVioBinding

    init {
        // Sets full width and content height as defaults; a parent that adds this view with its
        // own layout params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        orientation = VERTICAL
        binding = MiveVioBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun clearAdViews() {
        // Iterates over a copy, since the views are removed from the container while looping
        binding.bannerContainer.children.toList().forEach {
            // Each known ad type is released through its own API before it is removed; children of
            // any other type stay in the container.
            when (it) {
                is CustomNativeAdvView -> {
                    it.clear()
                    binding.bannerContainer.removeView(it)
                }
                is TemplateNativeAdvView -> {
                    it.clearAds()
                    binding.bannerContainer.removeView(it)
                }
                is AdManagerAdView -> {
                    it.destroy()
                    binding.bannerContainer.removeView(it)
                }
                is POBBannerView -> {
                    it.destroy()
                    binding.bannerContainer.removeView(it)
                }
            }
        }
    }

    fun replaceContent(view: ViewGroup, oldAdChanged: Boolean) {
        // Detaching first lets a view that still belongs to another parent be added here, since
        // addView rejects a view that already has a parent.
        view.detachFromParent()
        // When oldAdChanged is false nothing is cleared, so the new view is added next to any ad
        // views already present.
        if (oldAdChanged) {
            clearAdViews()
        }
        post {
            binding.bannerContainer.addView(view)
        }
    }

    fun destroyAds() {
        clearAdViews()
    }

    fun postLabelVisibility(visibility: Boolean) {
        post {
            binding.titleText.setVisibleOrGone(visibility, false)
        }
    }
}
