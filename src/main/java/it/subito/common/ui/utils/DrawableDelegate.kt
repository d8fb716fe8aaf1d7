/*
 * Backs a Drawable property on a TextView and calls a callback only when the stored drawable
 * changes.
 */
package it.subito.common.ui.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import kotlin.reflect.KProperty

internal class DrawableDelegate(
    private val afterChange: (Drawable?) -> Unit
) {

    private var drawable: Drawable? = null

    operator fun getValue(textView: TextView, property: KProperty<*>): Drawable? {
        return drawable
    }

    operator fun setValue(textView: TextView, property: KProperty<*>, value: Drawable?) {
        // Setting the same instance again skips both the mutation and the callback.
        if (drawable == value) return
        // mutate() keeps later state changes from reaching other users of the same drawable
        // resource.
        drawable = value?.mutate()
        afterChange(drawable)
    }
}
