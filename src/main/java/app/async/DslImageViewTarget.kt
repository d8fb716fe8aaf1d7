package app.async

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException

/**
 * Simplified ImageViewTarget for DSL.
 */
open class DslImageViewTarget(view: ImageView, dslBlock: AsyncOperation<Drawable>.() -> Unit) :
    J0.f<Drawable>(view) {

    private val builder: CallbackBuilder<Drawable> = CallbackBuilder()

    /**
     * The DSL runs once, here. builder is declared above this block, so it already exists when the
     * callbacks are registered.
     */
    init {
        builder.dslBlock()
    }

    final override fun d(resource: Drawable?) {
        d.setImageDrawable(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // super runs first, so the base class handles the failure before any callback runs.
        super.onLoadFailed(drawable)
        val failureReason = GlideException("Can't load into the given target.")
        builder.notifyFailure(failureReason)
        // finished always fires after the outcome callback, on both paths.
        builder.notifyFinished()
    }

    override fun onResourceReady(resource: Drawable, transition: K0.d?) {
        super.onResourceReady(resource, transition)
        builder.notifySuccess(resource)
        builder.notifyFinished()
    }
}
