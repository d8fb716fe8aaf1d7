/*
 * Loads one AdImage into the holder's image view with Glide and empties it again; the adapter
 * calls bindImage when a page is bound and clearImage when it is recycled.
 */
package app.pritatia

import ad.cell.binding.ImageBinding
import ads2.AdImage
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.async.ScaledImageViewTarget
import app.async.applyScaleType
import app.image.clearImage
import app.image.getCrossFadeOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import pager.RecyclingPagerAdapter

class AdImageViewHolder(
    private val binding: ImageBinding,
    @DrawableRes private val errorRes: Int,
) : RecyclingPagerAdapter.ViewHolder(binding.root) {

    fun bindImage(adImage: AdImage) {
        binding.image.apply {
            Glide.with(context)
                .load(adImage)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(errorRes),
                )
                .transition(getCrossFadeOptions())
                .applyScaleType(
                    this,
                    // The error image is shown centered inside the view
                    ScaledImageViewTarget(this, ImageView.ScaleType.CENTER_INSIDE) { scaleType },
                )
        }
    }

    fun clearImage() {
        // Without this, a recycled page could show its old image until the next load finishes.
        binding.image.clearImage()
    }
}
