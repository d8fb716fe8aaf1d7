@file:JvmName("CactusColorsKt")

package cactus.tokens

import android.content.res.Resources

/**
 * Creates a new CactusColors on every call. It holds only this Resources reference.
 */
fun Resources.toCactusColors(): CactusColors = CactusColors(this)
