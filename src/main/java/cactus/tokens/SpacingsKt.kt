/*
 * Wraps a Resources in a fresh Spacings on every property read.
 */
@file:JvmName("SpacingsKt")

package cactus.tokens

import android.content.res.Resources

val Resources.toSpacings: Spacings
    get() = Spacings(this)
