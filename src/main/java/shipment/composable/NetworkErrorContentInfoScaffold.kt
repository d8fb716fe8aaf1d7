/*
 * Shows a connection-problem content screen with a fixed header, title and airhorn warning icon.
 * Callers supply the subtitle message and the callbacks.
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
 * The single solid button calls onButtonClick, and closing from the toolbar calls
 * onToolbarButtonClick.
 */
@Composable
fun NetworkErrorContentInfoScaffold(
    @StringRes messageRes: Int,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) = contentInfoScaffoldWithDefaults(
    topBarTitleRes = R.string.contentinfo_connection_issue_header,
    modifier = modifier,
    titleRes = R.string.contentinfo_connection_issue_title,
    subtitleRes = messageRes,
    subtitleLabelRes = null,
    iconRes = R.drawable.warning_airhorn,
    buttons = listOf(MenuAction(R.string.contentinfo_generic_errPrimaryButton, ButtonVariant.Solid, onButtonClick)),
    onClose = onToolbarButtonClick,
)
