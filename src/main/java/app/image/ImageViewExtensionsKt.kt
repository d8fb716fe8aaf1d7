package app.image

import C0.k_2
import K0.a_2
import ad.targeting.ActionFunction
import android.app.Activity
import android.widget.ImageView
import app.async.ScaledImageViewTarget
import app.async.applyScaleType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.l_2
import com.bumptech.glide.request.RequestOptions

fun getCrossFadeOptions(): k_2 {
    return crossFadeOptions
}

/**
 * Built once and shared by every caller of getCrossFadeOptions.
 */
private val crossFadeOptions = k_2().apply {
    c(a_2.a_3(400).a())
}

fun ImageView.loadImage(
    url: String?,
    skipMemoryCache: Boolean
) {
    M0.k_2.c(l_2.a, "Argument must not be null")
    val requestOptions = RequestOptions()
        .set(l_2.g_3, l_2.a)
        .skipMemoryCache(skipMemoryCache)
    // The view is blanked before the new load starts, so the previous image does not stay visible
    // while the url loads.
    clearImage()
    setImageDrawable(null)

    // Start the load task
    Glide.n(this.context)
        .load(url)
        .apply(requestOptions)
        .applyScaleType(
            this,
            ScaledImageViewTarget(
                this,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.CENTER_INSIDE,
                ActionFunction(this, 9)
            )
        )
}

fun ImageView.clearImage() {
    val activity = context.let { context -> (context as? Activity) }
    // Skips clearing when the context is a destroyed Activity; non-Activity contexts are always
    // cleared.
    if (activity == null || !activity.isDestroyed)
        Glide.n(this.context).d(this)
}
