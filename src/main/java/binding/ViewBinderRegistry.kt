/*
 * Binds views through builder suppliers registered by each view's runtime class.
 */
package binding

import android.view.View
import app.util2.Supplier
import com.google.common.collect.ImmutableMap

class ViewBinderRegistry(
    private val builders: ImmutableMap<Class<*>, Supplier<*>>
) : ViewBinder {
    /**
     * Lookup uses the exact class, so unregistered views, subclasses included, are skipped without
     * error.
     */
    override fun bind(target: View) {
        (builders.get(target.javaClass)?.get() as ViewBinder.ViewComponentBuilder?)
            ?.view(target)
            ?.build()
            ?.bind(target)
    }
}
