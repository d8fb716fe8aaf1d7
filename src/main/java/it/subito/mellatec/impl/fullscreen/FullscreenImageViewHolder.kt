/*
 * Pager view holder that shows one gallery image full screen through Glide and hides its progress
 * bar once the load succeeds or fails. It also forwards vertical swipes from its
 * SwipeVerticalToCloseLayout root to a FullscreenListener. loadImage starts a load. reset cancels
 * the load, drops the listener and shows the spinner again so the holder can be reused.
 * isAtFullScale lets the layout ignore swipes while the photo is zoomed.
 */
package it.subito.mellatec.impl.fullscreen

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import app.ui.binding9.PhotoFullscreenBinding
import app.async.DslImageViewTarget
import app.async.applyScaleType
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import it.subito.mellatec.impl.R
import it.subito.common.ui.widget.ToastProxyImpl
import app.mellatec.fullscreen.FullscreenListener
import ad.navigation.GalleryImage
import pager.ViewHolderPagerAdapter
import app.ui3.hide
import app.ui3.lazyNone
import app.ui3.show

class FullscreenImageViewHolder(
    private val binding: PhotoFullscreenBinding,
    @DrawableRes private val placeholderRes: Int?,
    private val toastProxy: ToastProxyImpl
) : ViewHolderPagerAdapter.ViewHolder(binding.root), SwipeVerticalToCloseLayout.SwipeCloseCallback {

    /**
     * The holder registers as swipe callback only when the root view is a
     * SwipeVerticalToCloseLayout; with any other root, dispatchSwipe is never called by the
     * layout.
     */
    init {
        (view as? SwipeVerticalToCloseLayout)?.callback = this
    }

    private var listener: FullscreenListener? = null

    fun setListener(listener: FullscreenListener) {
        this.listener = listener
    }

    private val photoViewLazy: Lazy<PhotoView> = lazyNone { binding.photo }

    private val progressBarLazy: Lazy<ProgressBar> = lazyNone { binding.progress }

    val photoView: PhotoView by photoViewLazy

    val progressBar: ProgressBar by progressBarLazy

    fun loadImage(galleryImage: GalleryImage) {
        // GIF animation is turned off, the memory cache is skipped and only the source data is
        // cached on disk.
        val options = RequestOptions()
            .set(GifOptions.DISABLE_ANIMATION, true)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        // A null placeholderRes leaves the request without a placeholder.
        placeholderRes?.let { options.placeholder(it) }
        // MellaTec images load from their CDN base URL with a fixed rule query parameter; URL
        // images load their url unchanged.
        val model: Any = when (galleryImage) {
            is GalleryImage.MellaTecImage -> "${galleryImage.adImage.cdnBaseUrl}?rule=images-auto"
            is GalleryImage.UrlGalleryImage -> galleryImage.url
        }
        val requestBuilder = Glide.with(view).load(model).apply(options)
        // Throws when called off the main thread, before the target is bound to photoView.
        com.bumptech.glide.util.Util.assertMainThread()
        requestBuilder.applyScaleType(
            photoView,
            DslImageViewTarget(photoView) {
                // On failure a short retry-later toast is shown and the spinner is hidden, so it
                // never keeps spinning.
                setOnError { _, _ ->
                    toastProxy.makeToastFromResource(
                        R.string.error_tryLater,
                        Toast.LENGTH_SHORT
                    ).show()
                    progressBar.hide(false)
                }
                setOnSuccess {
                    progressBar.hide(false)
                }
            }
        )
    }

    /**
     * Clearing the listener stops swipes on a recycled holder from reaching the previous page's
     * listener.
     */
    fun reset() {
        listener = null
        with(photoView) {
            // Cancels any pending request on the photo, so a late result cannot land in the reused
            // view.
            Glide.with(view).clear(this)
            setImageDrawable(null)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Shows the progress bar again for the next loadImage, which hides it when the load finishes.
        progressBar.show(false)
    }

    /**
     * This is an exact float comparison, so any zoom makes the layout's onScroll refuse the swipe.
     */
    fun isAtFullScale(): Boolean {
        return photoView.scale == 1.0f
    }

    /**
     * Does nothing when no listener is set, for example after reset.
     */
    fun dispatchSwipe(direction: GalleryState) {
        listener?.onFullscreenRequested(direction)
    }
}
