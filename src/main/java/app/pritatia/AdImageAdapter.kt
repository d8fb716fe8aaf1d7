/*
 * Supplies one pager page per AdImage. Each page's holder is inflated from ImageBinding, filled on
 * bind and cleared on recycle, so a reused view never keeps the previous page's image.
 */
package app.pritatia

import ad.cell.binding.ImageBinding
import ads2.AdImage
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import pager.RecyclingPagerAdapter

class AdImageAdapter(
    private val adImages: List<AdImage>,
    @DrawableRes private val errorRes: Int,
) : RecyclingPagerAdapter() {

    override fun onBindViewHolder(viewHolder: RecyclingPagerAdapter.ViewHolder, position: Int) {
        (viewHolder as AdImageViewHolder).bindImage(adImages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclingPagerAdapter.ViewHolder {
        val binding = ImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return AdImageViewHolder(binding, errorRes)
    }

    override fun onViewRecycled(holder: RecyclingPagerAdapter.ViewHolder, position: Int) {
        (holder as AdImageViewHolder).clearImage()
    }

    /**
     * The page count is the list size, so an empty list yields no pages.
     */
    override fun getCount() = adImages.size
}
