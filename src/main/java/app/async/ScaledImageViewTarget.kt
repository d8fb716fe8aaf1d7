package app.async

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ImageView.ScaleType

/**
 * A custom [ImageViewTarget] that extends [DslImageViewTarget] to provide customizable scaling behavior
 * for both successful image loading and loading failures.
 *
 * This target allows you to define different [ImageView.ScaleType] values for successful loads
 * and load failures, offering greater control over image presentation.
 *
 * @param view The [ImageView] to display the loaded image.
 * @param defaultScaleType The [ImageView.ScaleType] to apply on successful image load.
 * @param errorScaleType The [ImageView.ScaleType] to apply on load failure.
 * @param dslBlock A lambda configuring the load callbacks on an [AsyncOperation].
 */
class ScaledImageViewTarget(
    view: ImageView,
    private val defaultScaleType: ScaleType,
    private val errorScaleType: ScaleType,
    dslBlock: (AsyncOperation<Drawable>.() -> Unit),
) : DslImageViewTarget(view, dslBlock) {

    /**
     * Convenience constructor that sets a default [ScaleType.FIT_CENTER] for successful loads.
     *
     * @param view The [ImageView] to display the loaded image.
     * @param errorScaleType The [ImageView.ScaleType] to apply on load failure.
     * @param dslBlock A lambda configuring the load callbacks on an [AsyncOperation].
     */
    constructor(
        view: ImageView,
        errorScaleType: ScaleType,
        dslBlock: (AsyncOperation<Drawable>.() -> Unit),
    ) : this(view, ScaleType.FIT_CENTER, errorScaleType, dslBlock)

    /**
     * The scale type is set before super, so whatever super draws, and the failure and finished
     * callbacks that follow, already see errorScaleType.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        view.scaleType = errorScaleType
        super.onLoadFailed(drawable)
    }

    /**
     * This is set before super, so the resource is shown with defaultScaleType. It also replaces
     * an errorScaleType left by an earlier failed load on the same view.
     */
    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        view.scaleType = defaultScaleType
        super.onResourceReady(resource, transition)
    }

}
