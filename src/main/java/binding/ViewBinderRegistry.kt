package binding

import android.view.View
import app.util2.Supplier
import com.google.common.collect.ImmutableMap

class ViewBinderRegistry(
    private val builders: ImmutableMap<Class<*>, Supplier<*>>
) : ViewBinder<Any> {
    /**
     * Lookup uses the exact runtime class, so a subclass without its own entry stays unbound.
     */
    override fun bind(target: View) {
        (builders.get(target.javaClass)?.get() as ViewBinder.ViewComponentBuilder?)
            ?.seed(target)
            ?.build()
            ?.bind(target)
    }
}
