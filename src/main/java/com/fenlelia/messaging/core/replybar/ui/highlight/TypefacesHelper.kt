/*
 * Loads typefaces from the app's assets and caches each one by its asset path, so a font file is
 * created only once. A failed load is logged and returns null without being cached, so it is tried
 * again on the next call.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

import timber.log.Timber
import android.content.Context
import android.graphics.Typeface
import logging.Logger2
import java.util.Hashtable

object TypefacesHelper {

    private val FONT_CACHE: MutableMap<String, Typeface> = Hashtable()

    operator fun get(c: Context, s: String?): Typeface? {
        if (s == null) {
            return null
        }
        // Holding the lock across the check and the put stops two threads from creating the same
        // font at the same time.
        synchronized(FONT_CACHE) {
            if (!FONT_CACHE.containsKey(s)) {
                try {
                    val t = Typeface.createFromAsset(c.assets, s)
                    FONT_CACHE[s] = t
                } catch (e: RuntimeException) {
                    Timber.tag("MESSAGING_TAG")
                    Timber.d("Could not get typeface '$s' because ${e.message}")
                    return null
                }
            }
            return FONT_CACHE[s]
        }
    }
}
