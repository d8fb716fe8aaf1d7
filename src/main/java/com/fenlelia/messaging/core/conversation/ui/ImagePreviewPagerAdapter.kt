/*
 * Shows a list of image Uris as full-screen zoomable pages in a ViewPager and builds small rounded
 * thumbnail views for them. Each page is inflated, wired to the two callbacks and loaded with
 * Glide when the pager asks for it. The page View itself is returned as the pager's key, which is
 * why the identity check and the cast on removal hold. getTabView uses the same items list, so a
 * thumbnail position matches a page position.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.views.image.OnViewDragListener
import com.fenlelia.messaging.core.common.ui.utils.views.image.OnViewTapListener
import com.fenlelia.messaging.core.common.ui.utils.views.image.ZoomableImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The two callbacks default to no-ops, so the adapter can be created with only a context and
 * items.
 */
internal class ImagePreviewPagerAdapter(
    val context: Context,
    val items: List<Uri>,
    private val onImageMoved: (Boolean) -> Unit = {},
    private val toggleSystemUI: () -> Unit = {}
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    // This works because instantiateItem returns the inflated page View as the key object.
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.mc_picture_preview_item, container, false)
        view.findViewById<ZoomableImageView>(R.id.mc_picture_preview_image_view)!!.apply {

            // Reports the current zoom state while the image is being dragged
            setOnViewDragListener(object : OnViewDragListener {
                override fun onDrag(dx: Float, dy: Float) {
                    // This fires on every drag step and passes whether the image is zoomed at that
                    // moment, not the drag distances.
                    onImageMoved(this@apply.isZoomed)
                }
            })
            setOnViewTapListener(object : OnViewTapListener {
                override fun onViewTap(view: View, x: Float, y: Float) {
                    toggleSystemUI()
                }
            })

            // Memory and disk caching are both off, so a page that is destroyed and created again
            // loads its Uri again.
            Glide
                .with(view.context)
                .asDrawable()
                .load(items[position])
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fitCenter()
                .into(this)
        }
        // PagerAdapter requires the page to be added to the container here, and destroyItem
        // removes the same View.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because the object is always the View returned from instantiateItem.
        container.removeView(`object` as View)
    }

    fun getTabView(position: Int, selected: Boolean): View {
        // The layout is inflated with no parent, so the layout params of its root are not applied
        // here and the caller's container decides the size.
        return (LayoutInflater.from(context).inflate(R.layout.mc_picture_item_indicator_preview, null) as ImageView).apply {
            isSelected = selected

            // The radius is read in pixels and applied after the center crop, so the corners round
            // the cropped square.
            val tabRadius = context.resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_corner_radius)
            Glide
                .with(this.context)
                .asDrawable()
                .load(items[position])
                .transform(CenterCrop(), RoundedCorners(tabRadius))
                .into(this)
        }
    }
}
