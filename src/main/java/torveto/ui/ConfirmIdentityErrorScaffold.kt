package torveto.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.Dimensions
import contentinfo.ContentInfoScaffold
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun ConfirmIdentityErrorScaffold(
  onButtonClick: () -> Unit,
  onToolbarButtonClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The button reuses close_dispute_negative_button, so editing that string changes this screen
  // too. Only this screen sets extra description padding, spacingXl above and spacingMd below.
  ContentInfoScaffold(
    title = R.string.report_error_title,
    description = R.string.report_error_description,
    buttons =
      listOf(
        MenuAction(
          labelRes = R.string.close_dispute_negative_button,
          type = ButtonVariant.Solid,
          onClick = onButtonClick,
        )
      ),
    illustration = R.drawable.img_rotten,
    toolbarActionLabelRes = R.string.report_error_toolbar_title,
    descriptionPadding =
      PaddingValues(
        top = Dimensions.spacingXl,
        bottom = Dimensions.spacingMd,
      ),
    onToolbarActionClick = onToolbarButtonClick,
    modifier = modifier,
  )
}
