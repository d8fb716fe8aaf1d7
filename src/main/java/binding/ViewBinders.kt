/*
 * Binds a view with the binder its application context exposes.
 */
package binding

import android.view.View

/**
 * Throws when no binder is reached, as when the context isn't a ViewBinderProvider.
 */
fun bind(view: View) {
    (view.context.applicationContext as? ViewBinderProvider)?.viewBinder()
        ?.bind(view)
        ?: error(
            "Application context must implement ${
                ViewBinderProvider::class.java.simpleName
            }"
        )
}
