/*
 * Acts as a one-argument function whose work is fixed by mode: mode 0 measures a drawable's width,
 * and any other mode runs a fixed call sequence on a uk.d value.
 */
package it.subito.common.ui.widget

import android.graphics.drawable.Drawable
import app.serialization.module.EmptyModuleHolder

class DrawableWidthFunction(val mode: Int) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val drawable = value as Drawable?
                val denotedMaxWidth = CactusButton.INITIAL_VALUE
                // A null drawable yields 0 rather than failing, while a non-null value that is not
                // a Drawable makes the cast throw.
                return drawable?.intrinsicWidth ?: 0
            }
            else -> {
                // Cbor format configuration
                val builder = value as uk.d
                builder.n()
                builder.r()
                builder.o()
                builder.q()
                builder.p()
                builder.v()
                builder.x()
                builder.w()
                builder.u()
                builder.s()
                builder.m()
                builder.t(EmptyModuleHolder.module())
                // Non-zero modes return Unit, so callers get a value only from mode 0.
                return Unit
            }
        }
    }

}
