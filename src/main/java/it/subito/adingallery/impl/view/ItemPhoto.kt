/*
 * Grid cell showing one gallery image with delete and cover overlays, keeping its height tied to
 * its width. bindImage picks the loader by image kind: remote images go through loadImage, local
 * ones through Glide. The overlay methods toggle the thumbnail and title views through hide and
 * show.
 */
package it.subito.adingallery.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.AdImage
import app.base3.DimensionConverter
import com.bumptech.glide.Glide
import ui.binding.PhotoItemBinding
import imageloading.loadImage
import it.subito.adingallery.api.GalleryImage
import app.ui3.hide
import app.ui3.show

class ItemPhoto @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = PhotoItemBinding.bind(LayoutInflater.from(context), this)

    fun bindImage(image: GalleryImage) {
        // Reset on every bind so a reused cell starts from the same background.
        binding.image.setBackgroundResource(2131232180)

        when (image) {
            is GalleryImage.Remote -> {
                // Remote paths are wrapped in AdImage; the lambda swaps in the picture background.
                binding.image.loadImage(
                    AdImage(image.path)
                ) { setPictureBackground() }
            }
            is GalleryImage.Local -> {
                // Local paths load through Glide without that background swap.
                with(Glide.with(binding.image.context).load(image.path)) {
                    into(binding.image)
                }
            }
        }
    }

    fun setDeleteClickListener(deleteClickListener: () -> Unit) {
        binding.thumbnail.setOnClickListener { deleteClickListener.invoke() }
    }

    fun hideCover() {
        binding.title.hide(false)
    }

    fun hideDeleteAndCover() {
        binding.thumbnail.hide(false)
        binding.title.hide(false)
    }

    fun makeDeleteInvisible() {
        binding.thumbnail.show(false)
    }

    fun makeCoverInvisible() {
        binding.title.show(false)
    }

    private fun setPictureBackground() {
        binding.image.setBackgroundResource(2131231965)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height follows the measured width at a fixed aspect ratio.
        layoutParams.apply {
            width = measuredWidth
            // For example, a measured width of 400 gives height round(312.0) = 312.
            height = DimensionConverter.roundToInt(measuredWidth * 0.78f)
            // Reassigning the params is what applies the new size.
            this@ItemPhoto.layoutParams = this
        }
    }

    companion object {
        const val STATE_DEFAULT = 0
    }
}
