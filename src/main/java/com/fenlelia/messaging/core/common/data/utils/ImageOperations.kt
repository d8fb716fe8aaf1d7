/*
 * Shrinks bitmaps to fit a square bound while keeping their aspect ratio.
 */
package com.fenlelia.messaging.core.common.data.utils

import android.graphics.Bitmap
import kotlin.math.roundToInt

internal object ImageOperations {
    fun scaleDownIfNeeded(realImage: Bitmap, maxImageSize: Float): Bitmap {
        // Uses the tighter of the two fits. For example, a 2000x1000 image with a max of 500 gives
        // a ratio of 0.25 and a 500x250 result. A ratio of 1 or more returns the original bitmap
        // unscaled.
        val ratio = (maxImageSize / realImage.width).coerceAtMost(
            maxImageSize / realImage.height
        )

        return if (ratio >= 1) realImage
        else {
            Bitmap.createScaledBitmap(
                realImage,
                (ratio * realImage.width).roundToInt(),
                (ratio * realImage.height).roundToInt(),
                true
            )
        }
    }
}
