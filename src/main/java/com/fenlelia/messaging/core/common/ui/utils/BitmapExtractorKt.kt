package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/**
 * A [BitmapExtractor] that draws the (vector) drawable at its intrinsic size.
 */
fun createBitMapExtractor(): BitmapExtractor = object : BitmapExtractor {
    override fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? =
        AppCompatResources.getDrawable(context, drawableId)?.toBitmap()
}
