package app.async

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * Picks a transformation from the scale type of the provided [ImageView] and loads the request into [target].
 */
internal fun RequestBuilder<Drawable>.applyScaleType(imageView: ImageView, target: DslImageViewTarget) {
    val scaleType = imageView.scaleType

    if (!isTransformationSet && isTransformationAllowed && scaleType != null) {
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> optionalCenterCrop()
            ImageView.ScaleType.CENTER_INSIDE -> optionalCenterInside()
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> optionalFitCenter()
            // FIT_XY gets the same call as CENTER_INSIDE.
            ImageView.ScaleType.FIT_XY -> optionalCenterInside()
            else -> {}
        }
    }
    // Other scale types, or a null one, add nothing. The request still loads into target.
    into(target)
}
