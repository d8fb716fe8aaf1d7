/*
 * Glide ImageView target that passes each load outcome to callbacks registered through a DSL
 * block, which runs once at construction against a private CallbackBuilder. On success the
 * drawable is set, then the result callback and the finished callback fire. On failure the error
 * callback and then the finished callback fire, always after the superclass handling.
 */
package app.async

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException

/**
 * Simplified ImageViewTarget for DSL.
 */
open class DslImageViewTarget(view: ImageView, dslBlock: AsyncOperation<Drawable>.() -> Unit) :
    com.bumptech.glide.request.target.ImageViewTarget<Drawable>(view) {

    private val builder: CallbackBuilder<Drawable> = CallbackBuilder()

    init {
        builder.dslBlock()
    }

    final override fun setResource(resource: Drawable?) {
        view.setImageDrawable(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        // onLoadFailed receives no cause, so the error callback gets a new GlideException with a
        // fixed message.
        val failureReason = GlideException("Can't load into the given target.")
        builder.notifyFailure(failureReason)
        builder.notifyFinished()
    }

    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        builder.notifySuccess(resource)
        builder.notifyFinished()
    }
}
