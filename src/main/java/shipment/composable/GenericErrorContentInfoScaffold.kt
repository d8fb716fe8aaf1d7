/*
 * Shows a generic-error content screen with a fixed header, title and broken-ghost icon. Callers
 * supply only the subtitle message and the two callbacks.
 */
package shipment.composable

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import app.ui.action.MenuAction
import kotlin.collections.listOf

/**
 * The one solid button runs onButtonClick and the toolbar close runs onToolbarButtonClick. No
 * subtitle label is passed.
 */
@Composable
fun GenericErrorContentInfoScaffold(
    @StringRes messageRes: Int,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) = contentInfoScaffoldWithDefaults(
    topBarTitleRes = R.string.contentinfo_wc_default_header,
    modifier = modifier,
    titleRes = R.string.contentinfo_wc_default_title,
    subtitleRes = messageRes,
    subtitleLabelRes = null,
    iconRes = R.drawable.feedback_ghost_broken,
    buttons = listOf(MenuAction(R.string.contentinfo_generic_errPrimaryButton, ButtonVariant.Solid, onButtonClick)),
    onClose = onToolbarButtonClick,
)
