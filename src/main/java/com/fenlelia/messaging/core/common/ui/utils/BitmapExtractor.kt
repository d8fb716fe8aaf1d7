package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Bitmap

/**
 * A null result means no bitmap could be produced.
 */
interface BitmapExtractor {
    /**
     * Converts a vector drawable to bitmap.
     *
     * @param context Context to retrieve drawable resource.
     * @param drawableId Resource id of the drawable.
     *
     * @return The drawable converted to a bitmap.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap?
}
