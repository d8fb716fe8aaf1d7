/*
 * Maps a category id to a drawable resource by name at runtime; when no such drawable exists it
 * reports a non-fatal error and falls back to the default placeholder.
 */
package placeholder

import android.content.Context
import androidx.annotation.DrawableRes
import app.logging.Logs

internal object PlaceholderResolver {

    @JvmStatic
    @DrawableRes
    fun getCategoryPlaceholder(context: Context, categoryId: String): Int {
        val appContext = context.applicationContext
        // For categoryId "5" this looks up category_placeholder_5; getIdentifier returns 0 when no
        // drawable has that name.
        val resourceName = "category_placeholder_%s".format(categoryId)
        val res = appContext.resources.getIdentifier(
            resourceName,
            "drawable",
            appContext.applicationContext.packageName,
        )
        val resId = if (res != 0) {
            res
        } else {
            Logs.forest.report(IllegalArgumentException("placeholder not found - categoryId: $categoryId"))
            R.drawable.category_default_placeholder
        }
        return resId
    }
}
