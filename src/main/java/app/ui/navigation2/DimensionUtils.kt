package app.ui.navigation2

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.Px

object DimensionUtils {

    /** [dp] density-independent pixels in pixels on the screen of [context]. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

/** The same [padding] in pixels on all four sides. */
fun View.setPadding(@Px padding: Int) = setPadding(padding, padding, padding, padding)
