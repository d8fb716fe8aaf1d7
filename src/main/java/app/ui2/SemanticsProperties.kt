/*
 * Declares three custom Compose semantics keys, for background colour, drawable resource and
 * content colour, and exposes them as extension properties on SemanticsPropertyReceiver.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val BackgroundColor = SemanticsPropertyKey<Color>("BackgroundColor")
var SemanticsPropertyReceiver.backgroundColor by BackgroundColor

private val DrawableRes = SemanticsPropertyKey<Int?>("DrawableRes")
var SemanticsPropertyReceiver.drawableRes by DrawableRes

private val ContentColor = SemanticsPropertyKey<Color>("ContentColor")
var SemanticsPropertyReceiver.contentColor by ContentColor

/** The setters under the names that the semantics blocks call, colours given in their packed form. */
object SemanticsProperties {
    fun setBackgroundColor(receiver: SemanticsPropertyReceiver, color: Long) {
        // toULong keeps the Long's bits unchanged, and Color(ULong) reads those bits as the packed
        // colour. A negative Long therefore still gives the intended colour.
        receiver.backgroundColor = Color(color.toULong())
    }

    fun setDrawableRes(receiver: SemanticsPropertyReceiver, res: Int?) {
        receiver.drawableRes = res
    }

    fun setContentColor(receiver: SemanticsPropertyReceiver, color: Long) {
        receiver.contentColor = Color(color.toULong())
    }
}
