/*
 * Pages over one mutable list that mixes gallery images with AdView banners. The runtime class of
 * each entry decides its view type, and that type routes creating, preparing, binding and
 * visibility handling to the matching abstract hook, with the holder cast to IH or BH. Banners can
 * be inserted after construction, which shifts every later entry by one position, so positions are
 * always resolved against the current list.
 */
package mellatec.view

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import ad.navigation.GalleryImage
import ads.source.AdView
import pager.ViewHolderPagerAdapter

/**
 * Pages over a mixed list of GalleryImage items and AdView banners. Subclasses supply IH holders
 * for images and BH holders for banners.
 */
abstract class MellaTecBaseAdapter<IH : ViewHolderPagerAdapter.ViewHolder, BH : ViewHolderPagerAdapter.ViewHolder>(
    images: List<GalleryImage>
) : ViewHolderPagerAdapter<ViewHolderPagerAdapter.ViewHolder>() {

    /**
     * Only these two values are valid view types; createViewHolder throws for any other value.
     */
    companion object {
        private const val TYPE_IMAGE = 1
        private const val TYPE_BANNER = 2
    }

    // Holds both gallery images and banners inserted later
    private val images: ArrayList<Any> = ArrayList(images)

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    final override fun createViewHolder(parent: ViewGroup, type: Int): ViewHolderPagerAdapter.ViewHolder {
        return when (type) {
            TYPE_IMAGE -> createImageHolder(parent)
            TYPE_BANNER -> createBannerHolder(parent)
            else -> throw IllegalArgumentException("The view type $type can't be recognized.")
        }
    }

    /**
     * The holder must have been created for the same view type as the entry now at this position,
     * because the casts to IH and BH cannot be checked at runtime and a mismatch would only fail
     * inside the subclass hook.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    final override fun bindViewHolder(holder: ViewHolderPagerAdapter.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_IMAGE -> bindImage(holder as IH, images[position] as GalleryImage, position)
            TYPE_BANNER -> bindBanner(
                holder as BH,
                images[position] as AdView
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    final override fun prepareHolder(holder: ViewHolderPagerAdapter.ViewHolder, viewType: Int) {
        when (viewType) {
            TYPE_IMAGE -> attachImageHolder(holder as IH)
            TYPE_BANNER -> attachBannerHolder(holder as BH)
        }
    }

    /**
     * The type is recomputed from the list on every call, so after addBanner the same position can
     * change from image to banner.
     */
    final override fun getItemViewType(position: Int): Int {
        var t: Int
        // Only the two GalleryImage subtypes and AdView are accepted; anything else in the list
        // throws.
        when (images[position]) {
            is GalleryImage.MellaTecImage, is GalleryImage.UrlGalleryImage -> t = TYPE_IMAGE

            is AdView -> t = TYPE_BANNER

            else -> throw IllegalArgumentException(
                "The content with class " + images[position]::class.java.name + " can't be " +
                        "recognized."
            )
        }
        return t
    }

    /**
     * Stops at the first AdView it finds and returns false for an empty list.
     */
    fun hasBanners(): Boolean {
        var returnValue = false
        if (!images.isEmpty()) {
            for (image in images) {
                if (image is AdView) {
                    returnValue = true
                    break
                }
            }
        }
        return returnValue
    }

    fun isBanner(position: Int): Boolean {
        return images[position] is AdView
    }

    /**
     * The position must be between 0 and getCount() inclusive. For example, with three images,
     * addBanner(1, ad) puts the banner at 1 and moves the former entries 1 and 2 to 2 and 3. The
     * pager is then told that an item was inserted there.
     */
    fun addBanner(position: Int, miveVio: AdView) {
        images.add(position, miveVio)
        notifyItemInserted(position)
    }

    final override fun getCount(): Int {
        return images.size
    }

    /**
     * Does nothing for image positions. For a banner position, a visible holder must already
     * exist, otherwise it throws.
     */
    fun notifyBannerVisible(position: Int) {
        if (getItemViewType(position) == TYPE_BANNER) {
            val holder = getVisibleHolder(position)
            if (holder != null) {
                onBannerHolderVisible(holder as BH)
            } else {
                throw IllegalArgumentException("Can't find a visible holder for the position $position")
            }
        }
    }

    /**
     * Subclasses build, prepare and bind image holders through these three hooks.
     */
    protected abstract fun createImageHolder(parent: ViewGroup): IH

    protected abstract fun attachImageHolder(holder: IH)

    protected abstract fun bindImage(holder: IH, image: GalleryImage, position: Int)

    /**
     * These banner hooks mirror the image hooks, and onBannerHolderVisible runs only through
     * notifyBannerVisible.
     */
    protected abstract fun createBannerHolder(parent: ViewGroup): BH

    protected abstract fun attachBannerHolder(holder: BH)

    protected abstract fun bindBanner(holder: BH, model: AdView)

    protected abstract fun onBannerHolderVisible(holder: BH)
}
