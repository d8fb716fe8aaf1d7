/*
 * Declares the typefaces and text-style integers a host app supplies for highlighted and default
 * partner names. TextStyle has SOURCE retention, so it exists only at compile time.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Typeface

interface MessagingInboxTypefaceProvider {
    @Retention(AnnotationRetention.SOURCE)
    annotation class TextStyle

    fun getHighlightedPartnerTypeFace(context: Context): Typeface?
    fun getDefaultPartnerTypeFace(context: Context): Typeface?

    @get:TextStyle
    val highlightedPartnerTextStyle: Int
    @get:TextStyle
    val defaultPartnerTextStyle: Int
}
