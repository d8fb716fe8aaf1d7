/*
 * Maps an id to a drawable named qlty_sl_ plus the id lowercased in the root locale, so ABC
 * becomes qlty_sl_abc, and returns null when getIdentifier finds no such drawable (0).
 */
package it.subito.fenvetor.impl

import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale

class FenveTorLogoResolverImpl(private val context: Context) {

    @DrawableRes
    fun getLogoResId(id: String): Int? {
        val drawable = String.format("qlty_sl_%s", id.lowercase(Locale.ROOT))
        val resId = context.resources.getIdentifier(drawable, "drawable", context.packageName)
        return if (resId == 0) null else resId
    }
}
