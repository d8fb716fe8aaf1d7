/*
 * Shows an ad banner as a pager page inside a FrameLayout holder. setBanner only stores the
 * banner. attachBanner then empties the frame, centers the banner's view in it and registers a
 * one-shot layout listener. Once the banner has been measured, that listener inserts a tagged
 * stroke view behind it. clearViews empties the frame, so a reused holder shows nothing until
 * attachBanner runs again.
 */
package app.mellatec.fullscreen

import ads.source.AdView
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import androidx.core.content.ContextCompat
import it.subito.R
import pager.ViewHolderPagerAdapter.ViewHolder

internal class AdViewHolder(
        parent: ViewGroup
) : ViewHolder(FrameLayout(parent.context)) {
    /**
     * Null until setBanner runs; calling attachBanner while it is null throws
     * IllegalArgumentException from requireNotNull.
     */
    private var banner: AdView? = null

    private val container: ViewGroup
        get() = view as ViewGroup

    fun attachBanner() {
        val banner = requireNotNull(banner) {
            "The method bind() should be invoked before."
        }

        // Removing everything also drops any earlier stroke view, so the listener registered below
        // adds a fresh one sized to the current banner.
        if (container.childCount > 0) {
            container.removeAllViews()
        }

        val sdkBannerView = banner.view

        container.addView(
                sdkBannerView,
                LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
        )

        sdkBannerView.viewTreeObserver.addOnGlobalLayoutListener(
                StrokeLayoutListener(sdkBannerView, this)
        )
    }

    fun setBanner(miveVio: AdView) {
        banner = miveVio
    }

    fun clearViews() {
        container.removeAllViews()
    }

    // Adds a stroke view behind the banner once its size is known.
    private class StrokeLayoutListener(
            private val view: View,
            private val holder: AdViewHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Unregistered first so the stroke is added on the first layout pass only; adding the
            // stroke view causes further layouts that would otherwise call this again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Prevents a second stroke, for example when attachBanner registered two listeners
            // before either ran.
            if (holder.container.findViewWithTag<View?>("stroke.view.tag") != null) {
                return
            }

            View(holder.view.context).also {
                it.tag = "stroke.view.tag"
                it.background = holder.strokeDrawable

                // Each side grows by strokeWidth once. For example, a 320x50 banner with a 4px
                // stroke gets a 324x54 stroke view, and centering it leaves its edge visible
                // around the banner.
                val params = LayoutParams(
                        view.measuredWidth + holder.strokeWidth,
                        view.measuredHeight + holder.strokeWidth
                ).apply {
                    gravity = Gravity.CENTER
                }

                // Index 0 places the stroke below the banner in the FrameLayout's drawing order.
                holder.container.addView(it, 0, params)
            }
        }
    }

    /**
     * Lazy, so the drawable and the dimension are each resolved once per holder, on first use.
     */
    private val strokeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(view.context, R.drawable.white_bordered_background)
    }

    private val strokeWidth: Int by lazy {
        view.resources.getDimensionPixelSize(R.dimen.banner_stroke_width)
    }
}
