/*
 * Groups one-argument callbacks picked by kind: a 50 ms fade-out, the ParamsItem instance, a menu
 * item's action view, and two String operations.
 */
package app.complaint.navigation

import adbuilder.BlockReceiver
import android.text.TextUtils
import android.view.MenuItem
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import app.detail.ParamsItem

/** Small callbacks sharing one class; [kind] picks which one runs. */
class NavFadeOutLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            receiver as AnimatedContentTransitionScope<*>
            fadeOut(animationSpec = tween(50))
        }

        1 -> {
            receiver as BlockReceiver
            ParamsItem.INSTANCE
        }

        2 -> (receiver as MenuItem).actionView

        // trim drops leading and trailing whitespace, so "  12 " becomes "12"; the last branch
        // returns true for "123", false for "12a", and true for an empty string.
        3 -> (receiver as String).trim()

        else -> TextUtils.isDigitsOnly(receiver as String)
    }
}
