package reviews.status

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.Style

/** Colour for the tone (raw colour resource ids); 0 when there is no tone. */
@ColorInt
fun ColorTone?.textColor(context: Context): Int = when (this) {
    ColorTone.GREEN -> ContextCompat.getColor(context, 2131099711)
    ColorTone.YELLOW -> ContextCompat.getColor(context, 2131099712)
    ColorTone.GRAY -> ContextCompat.getColor(context, 2131100840)
    // 0 as a colour int is fully transparent, so no visible text colour.
    null -> 0
}

/** Colour for the tone (raw colour resource ids); a missing tone gets the gray one. */
@ColorInt
fun ColorTone?.backgroundColor(context: Context): Int = when (this) {
    // GRAY and null share the else branch, so they get the same background.
    ColorTone.GREEN -> ContextCompat.getColor(context, 2131099981)
    ColorTone.YELLOW -> ContextCompat.getColor(context, 2131101368)
    else -> ContextCompat.getColor(context, 2131100903)
}

/** Translate the state's [Style] to a tone. */
fun MMTState.toTone(): ColorTone = when (style) {
    // No else branch, so a new Style value fails to compile until it is mapped here.
    Style.Success -> ColorTone.GREEN
    Style.Warning -> ColorTone.YELLOW
    Style.Neutral -> ColorTone.GRAY
}
