/*
 * Packs several small lambdas into one class and picks one by kind. Any kind other than 0 or 1
 * takes the KClass branch.
 */
package app.maininfo

import android.view.View
import it.subito.admaininfo.impl.MainInfoTextView
import app.serialization.n_2
import app.serialization2.x0_2

/**
 * Function objects shared by the main info views, selected by [kind].
 */
class MainInfoFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Throws for a non-View, and gives null for a View of another type.
            0 -> (value as View) as? MainInfoTextView
            1 -> {
                // The cast only enforces the argument type, and its result is discarded.
                value as Boolean
                Unit
            }
            else -> {
                val type = value as kotlin.reflect.KClass<*>
                n_2.d(type) ?: if (x0_2.c(type)) sk.e(type) else null
            }
        }
    }
}
