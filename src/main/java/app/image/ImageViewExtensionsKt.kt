/*
 * Loads ad images into ImageViews with Glide. Each load first cancels the view's previous request,
 * then attaches success and error handlers that set the result or a fallback image. A shared 400
 * ms cross-fade option is also exposed.
 */
package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import android.app.Activity
import android.widget.ImageView
import app.async.ScaledImageViewTarget
import app.async.applyScaleType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions

fun getCrossFadeOptions(): DrawableTransitionOptions {
    return crossFadeOptions
}

/**
 * Built once and shared, so every caller gets this same instance.
 */
private val crossFadeOptions = DrawableTransitionOptions().apply {
    crossFade(DrawableCrossFadeFactory.Builder(400).build())
}

fun ImageView.loadImage(
    url: String?,
    skipMemoryCache: Boolean
) {
    val requestOptions = RequestOptions()
        .downsample(DownsampleStrategy.AT_LEAST)
        .skipMemoryCache(skipMemoryCache)
    clearImage()
    // Blanks the view so the previous image does not show while the new one loads.
    setImageDrawable(null)

    // Start the load task
    Glide.with(this.context)
        .load(url)
        .apply(requestOptions)
        .applyScaleType(
            this,
            ScaledImageViewTarget(
                this,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.CENTER_INSIDE,
            ) {
                setOnResult(ImageSuccessHandler(this@loadImage))
                setOnError(ImageErrorHandler(this@loadImage))
            }
        )
}

fun ImageView.clearImage() {
    val activity = context.let { context -> (context as? Activity) }
    // Glide.with rejects a destroyed Activity, so clearing is skipped then. Non-Activity contexts
    // always clear.
    if (activity == null || !activity.isDestroyed)
        Glide.with(this.context).clear(this)
}
