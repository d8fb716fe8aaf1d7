/*
 * Holds a menu button's label resource, visual variant and click callback, plus an extra number
 * that defaults to 0.
 */
package app.ui.action

import androidx.annotation.StringRes
import it.subito.common.ui.compose.composables.ButtonVariant

class MenuAction @JvmOverloads constructor(
    @StringRes val labelRes: Int,
    val type: ButtonVariant,
    val onClick: () -> Unit,
    val extra: Long = 0
)
