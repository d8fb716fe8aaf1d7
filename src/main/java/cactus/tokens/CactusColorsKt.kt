package cactus.tokens

import android.content.res.Resources

/**
 * Creates a new CactusColors on every access. It holds only this Resources reference.
 */
val Resources.toCactusColors: CactusColors
    get() = CactusColors(this)
