/*
 * Shows a fixed error screen with title, description, illustration and one solid button, built
 * entirely by contentInfoScaffoldWithDefaults from the caller's two click handlers and modifier.
 */
package torveto.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.Dimensions
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun ConfirmIdentityErrorScaffold(
  onButtonClick: () -> Unit,
  onToolbarButtonClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Unlike the other scaffolds in this package it sets explicit top and bottom padding; its single
  // button reuses the close_dispute_negative_button label, and the top bar's close action calls
  // onToolbarButtonClick.
  contentInfoScaffoldWithDefaults(
    titleRes = R.string.report_error_title,
    subtitleRes = R.string.report_error_description,
    buttons =
      listOf(
        MenuAction(
          labelRes = R.string.close_dispute_negative_button,
          type = ButtonVariant.Solid,
          onClick = onButtonClick,
        )
      ),
    iconRes = R.drawable.img_rotten,
    subtitleLabelRes = null,
    topBarTitleRes = R.string.report_error_toolbar_title,
    paddingValues =
      PaddingValues(
        top = Dimensions.spacingXl,
        bottom = Dimensions.spacingMd,
      ),
    onClose = onToolbarButtonClick,
    modifier = modifier,
  )
}
