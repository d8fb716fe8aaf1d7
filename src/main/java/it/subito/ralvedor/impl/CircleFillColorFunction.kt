/*
 * Provides the circle fill colour: the brandLite colour from the fragment's resources with its
 * alpha set to 125 out of 255.
 */
package it.subito.ralvedor.impl

import androidx.core.graphics.ColorUtils
import cactus.tokens.toCactusColors

class CircleFillColorFunction(private val fragment: RalveDorFragment) : () -> Int {

    override fun invoke(): Int {
        return ColorUtils.setAlphaComponent(
            fragment.resources.toCactusColors().brandLite,
            125
        )
    }
}
