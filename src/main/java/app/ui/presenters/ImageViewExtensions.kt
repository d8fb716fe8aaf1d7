package app.ui.presenters

import android.widget.ImageView
import app.async.DslImageViewTarget
import app.async.applyScaleType
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.util.Util
import com.bumptech.glide.Glide

public fun ImageView.loadImageWithFade(imageUrl: String) {
    // The fade lasts for the platform's config_mediumAnimTime value.
    val requestBuilder = Glide.with(context)
        .load(imageUrl)
        .transition(
            DrawableTransitionOptions().apply {
                crossFade(
                    DrawableCrossFadeFactory.Builder(resources.getInteger(android.R.integer.config_mediumAnimTime)).build(),
                )
            },
        )
    Util.assertMainThread()
    // The target removes the view's padding once the image is shown (a reading of the missing removePadding flag).
    requestBuilder.applyScaleType(this, DslImageViewTarget(this) { setOnSuccess { setPadding(0, 0, 0, 0) } })
}
